package me.synedex.customitems.serializers;

import java.util.HashMap;

/**
 * Interface that some classes implements to ensure they can be converted to a JSON file
 */
public interface JsonSerializable {

    /**
     * @return Returns a transformation of the implementer class into JSON data
     */
    HashMap<String, Object> toJson();

}
