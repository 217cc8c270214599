package nl.fd.data.entity.error;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ErrorReasonDeserializer implements JsonDeserializer<ErrorReason> {

    /**
     * Only primitive elements are mapped, through fromName, so unknown names become OTHER; any
     * other element fails the parse.
     */
    @Override
    public ErrorReason deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive()) {
            return ErrorReason.fromName(json.getAsString());
        }
        throw new JsonParseException("Expected string to represent an ErrorReason");
    }

}
