/*
 * Builds a fixed JSON payload: one metadata object with id and pn set to null and ds and ts set to
 * 0, placed in an array keyed by the package-name value, which is wrapped in an outer array under
 * "ekv". toString renders the same fixed values in bracketed text form.
 */
package app.report.payload;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportPayload {

    public JSONObject buildPayload(){
        try{
            final String ID = null;
            final String PKG_NAME = null;

            final JSONObject metadata = new JSONObject();
            metadata.put("id", ID);
            metadata.put("pn", PKG_NAME);
            metadata.put("ds", 0L);
            metadata.put("ts", 0L);

            final JSONArray metadataArray = new JSONArray();
            metadataArray.put(metadata);

            final JSONObject endkPayload = new JSONObject();
            endkPayload.put(PKG_NAME,metadataArray);

            final JSONArray finalArray = new JSONArray();
            finalArray.put(endkPayload);

            final JSONObject ekvObject = new JSONObject();
            ekvObject.put("ekv",finalArray);

            // Any Throwable raised while assembling the nested objects makes the method return
            // null instead of propagating.
            return ekvObject;
        }catch (Throwable e){
            return null;
        }
    }

    @Override
    public String toString() {
        String  s = null;
        return "[" +
                "id:"+ s +","+
                "pn:"+ s +","+
                "ts:"+ "0" +","+
                "ds:"+ "0" +
                "]"
                ;
    }
}
