/*
 * Parses JSON text passed in from App Inventor blocks with org.json and returns one piece of it: a
 * string value, a nested array or object re-serialized as JSON text, an array's length, or whether
 * a key exists. Each function parses its input afresh and keeps no state, so nested data is
 * handled by passing one function's output into another, for example GetArray's result into
 * GetObjectByIndex. Invalid JSON raises JSONException to the caller.
 */
package in.jsonutils;

import android.app.Activity;
import android.content.Context;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DesignerComponent(
    version = 1,
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "https://icons.example/jsonutils/icon-16.jpg",
    description = "<p> This is a nonVisible component which helps you to work with json easily."+
    "<br>Made by Sam Rivera."+
    "<br><p> <a href = \"\" target = \"_blank\">More Info</a> <br><a href = \"https://donate.example/jsonutils\" target = \"_blank\">Donate</a> <br>"
)
@SimpleObject(external=true)
public class JsonUtils extends AndroidNonvisibleComponent implements Component {


private ComponentContainer container;
private Context context;

private String LOG_TAG = "JsonUtils";
    private final Activity activity;

  /**
   * The same $context() value is stored twice, once as a Context and once as an Activity; none of
   * the functions below read container, context or activity.
   */
  public JsonUtils(ComponentContainer container) {
    super(container.$form());
    this.container = container;
    this.context = container.$context();

    activity = container.$context();

  }
  
  
  /**
   * getString throws JSONException when the key is absent.
   */
  @SimpleFunction(description = "Returns a value from an object when key is passed")
  public String GetValue(String object, String keyName) throws JSONException {

    JSONObject obj = new JSONObject(object);
    return obj.getString(keyName);
  }
  
/**
 * The array comes back as compact JSON text such as ["a","b"], ready for ArrayLength or
 * GetObjectByIndex; a key holding a non-array throws.
 */
@SimpleFunction(description = "Return an string array when passing object and attributeName(array name)")
  public String GetArray(String object, String attributeName) throws JSONException {

    JSONObject obj = new JSONObject(object);
    JSONArray jsonarray = obj.getJSONArray(attributeName);
    return jsonarray.toString();
  }
  
      @SimpleFunction(description = "Returns an object by index in an array")
  public String GetObjectByIndex(String inArray, int index) throws JSONException {

    // Index 1 reads element 0; index 0 becomes -1 and, like an index past the end or a non-object
    // element, throws JSONException.
    JSONArray jsonArray = new JSONArray(inArray);
    
    // index is 1-based
    return jsonArray.getJSONObject(index - 1).toString();
  }
  
    @SimpleFunction(description = "Returns an object from another object using attributeName(keyname)")
  public String GetObjectByKey(String inObject,String attributeName) throws JSONException {

    JSONObject obj = new JSONObject(inObject);
    
    
    return obj.getJSONObject(attributeName).toString();
  }

    
     @SimpleFunction(description = "Returns length of an array")
  public int ArrayLength(String array) throws JSONException {

        JSONArray jsonArray = new JSONArray(array);
    
    return jsonArray.length();
  }
  
  
    @SimpleFunction(description = "Checks wether a json object contains a key or not")
  public boolean HasKey(String object,String keyName) throws JSONException {

    // Only top-level keys are checked, so a key inside a nested object gives false.
    JSONObject obj = new JSONObject(object);
    return obj.has(keyName);
  }
}
