package me.synedex.customitems.steps;

import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.serializers.JsonSerializable;

/**
 * Area Step class, similar to the basic class Step, this implements a new
 * feature of the AreaType
 */
public abstract class AreaStep extends Step implements JsonSerializable {

    /**
     * Public and settable; Step.toJson serializes only stepParameters, so this field reaches JSON
     * only through a matching parameter.
     */
    public AreaEffect areaEffect;

    public AreaStep(StepType type, AreaEffect areaEffect) {
        super(type);
        this.areaEffect = areaEffect;
    }

    public void setAreaEffect(AreaEffect areaEffect) {
        this.areaEffect = areaEffect;
    }

    public AreaEffect getAreaEffect() {
        return areaEffect;
    }

}
