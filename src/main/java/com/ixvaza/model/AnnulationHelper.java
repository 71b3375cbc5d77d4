/*
 * Converts an Annulation to and from JSON, covering only id, dateTime, total and the user's full
 * name nested under a "user" object. getStringJSONFrom never throws: a null annulation yields
 * "{}", and a failure in the first group returns what was built so far. obtainAnnulationFrom
 * throws JSONException when id, total or dateTime is missing, but treats the user name as
 * optional.
 */
package com.ixvaza.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnulationHelper {

    public static String getStringJSONFrom(Annulation annulation) {

        JSONObject object = new JSONObject();

        if (annulation != null) {
            try {
                object.put("id", annulation.getId());
                object.put("dateTime", annulation.getDateTime());
                object.put("total", annulation.getTotal());
            }catch (Exception e) {
                e.printStackTrace();
                return object.toString();
            }

            try {
                JSONObject userObject = new JSONObject();
                userObject.put("fullName", annulation.getUserName());
                object.put("user", userObject);
            }catch (Exception e) {}
        }

        return object.toString();
    }


    public static Annulation obtainAnnulationFrom(JSONObject response) throws JSONException{

        Annulation annulation = new Annulation();

        annulation.setId(response.getInt("id"));
        annulation.setTotal(response.getDouble("total"));
        annulation.setDateTime(response.getString("dateTime"));

        try {
            // Any failure here, such as a missing "user" key, leaves userName null instead of
            // failing the whole parse.
            annulation.setUserName(response.getJSONObject("user").getString("fullName"));
        } catch (Exception e ) {

        }

        return annulation;
    }

}
