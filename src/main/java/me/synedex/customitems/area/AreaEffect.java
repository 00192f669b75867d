/*
 * Base class for shapes that turn a center location into a list of points. It keeps the shape's
 * type and its editable integer parameters. toJson writes them in the form {TYPE: {name: value}},
 * which AreaType.getAreaEffect reads back.
 */
package me.synedex.customitems.area;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.synedex.customitems.serializers.JsonSerializable;
import me.synedex.customitems.steps.StepParameter;

import org.bukkit.Location;

public abstract class AreaEffect implements JsonSerializable {

    List<StepParameter> areaParameters = new ArrayList<>();
    AreaType areaType;

    public AreaEffect(AreaType areaType) {
        this.areaType = areaType;
    }

    public abstract List<Location> getPoints(Location location);

    public AreaType getAreaType() {
        return areaType;
    }

    @Override
    public HashMap<String, Object> toJson() {
        HashMap<String, Object> argsMap = new HashMap<>();
        // Each value must be an Integer or the cast fails. It is widened as unsigned, so -1 would
        // be written as 4294967295.
        areaParameters.forEach(parameter -> argsMap.put(parameter.getValueName(), Integer.toUnsignedLong((int)parameter.getValue())));
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put(getAreaType().toString(), argsMap);
        return jsonMap;
    }

    public List<StepParameter> getAreaParameters() {
        return areaParameters;
    }

    public void setAreaParameters(List<StepParameter> areaParameters) {
        this.areaParameters = areaParameters;
    }
}
