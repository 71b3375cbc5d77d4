/*
 * Flattens a Client into a string map of form fields for a request. It adds optional fields only
 * when set, formats the birthdate as a date-only string, and finally drops every entry whose value
 * is null.
 */
package com.ixvaza.utils.httpClient.serializers;

import com.ixvaza.model.Client;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ClientSerializer {

    public static Map<String, String> obtainRequestMap(Client client){
        Map<String, String> map = new HashMap<>();
        // An id of zero means no buyer yet, so buyerId is sent only for a nonzero id.
        if(client.getId()!=0){
            map.put("buyerId", String.valueOf(client.getId()));
        }
        map.put("fullName", client.getFullName());
        // firstName carries the same full name as fullName.
        map.put("firstName", client.getFullName());
        map.put("email", client.getEmail());
        if(client.getDocumentType()!=null) {
            map.put("identificationType", client.getDocumentType());
        }
        if(client.getDocumentNumber()!=null) {
            map.put("identificationNumber", client.getDocumentNumber());
        }
        map.put("address", client.getAddress());
        map.put("province", client.getProvince());
        map.put("zipCode", client.getZipCode());
        if (client.getBirthdate()!=null) {
            // Uses the device's default time zone, so a birthdate stored as midnight UTC can print
            // as the day before in zones west of UTC.
            map.put("birthdate", new SimpleDateFormat("yyyy-MM-dd").format(client.getBirthdate()));
        }
        map.put("phone", client.getPhone());
        map.put("city", client.getCity());
        // saleId and countryId are sent only when positive; zero or negative means unset.
        if (client.getSaleId() > 0) {
            map.put("saleId", String.valueOf(client.getSaleId()));
        }

        if (client.getCountryId() > 0 ) {
            map.put("countryId", String.valueOf(client.getCountryId()));
        }
        // Removes every entry whose value is null, such as a missing email or phone, so the map is
        // safe to pass as a Retrofit @FieldMap, which rejects null values.
        map.values().removeAll(Collections.singleton(null));
        return map;
    }
}
