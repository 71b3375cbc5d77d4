/*
 * Converts clients to and from JSON array text. getStringJSONFrom writes one object per client,
 * and obtainClientsFrom parses that text back into a map keyed by each client's hash, building
 * every entry through obtainClientFrom. Both directions use the same key names, so renaming one
 * side breaks round trips.
 */
package com.ixvaza.model;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientHelper {

	public static String getStringJSONFrom(HashMap<String, Client> clients) {
		JSONArray jsonArray = new JSONArray();
		Client client;
		JSONObject jo;

		for (Iterator<Client> iterator = clients.values().iterator(); iterator
				.hasNext();) {
			client = iterator.next();
			try {
				jo = new JSONObject();
				jo.put("buyerId", client.getId());
				jo.put("firstName", client.getFirstName());
				jo.put("lastName", client.getLastName());
				jo.put("fullName", client.getFullName());
				jo.put("email", client.getEmail());
				jo.put("address", client.getAddress());
				jo.put("province", client.getProvince());
				jo.put("zipCode", client.getZipCode());
				// The birthdate is written as year-month-day with a four-digit year. Putting a
				// null value removes the key, so a client with no birthdate has no birthdate key
				// rather than a null one.
				jo.put("birthdate", client.getBirthdate() == null ? null
						: new SimpleDateFormat("yyyy-MM-dd").format(client.getBirthdate()));
				jo.put("phone", client.getPhone());
				jo.put("city", client.getCity());
				jo.put("countryId", client.getCountryId());
				jo.put("country", client.getCountry());
				jo.put("buyerImageUrl", client.getImageUrl());
				jo.put("document", client.getDocumentNumber());
				jsonArray.put(jo);
			} catch (Exception e1) {
				// A failure on one client only logs the trace, and that client is left out of the
				// array.
				e1.printStackTrace();
			}
		}
		return jsonArray.toString();
	}

	public static Client obtainClientFrom(JSONObject jo) throws JSONException {
		Client client = new Client();

		// buyerId and email are required: if either is missing, the JSONException propagates and
		// obtainClientsFrom drops the entry.
		client.setId(jo.getInt("buyerId"));
		// The hash is the decimal text of buyerId, so 42 becomes "42"; obtainClientsFrom uses it
		// as the map key.
		client.setHash(Integer.toString(jo.getInt("buyerId")));
		client.setEmail(jo.getString("email"));

		if (jo.has("firstName")) {
			client.setFirstName(jo.getString("firstName"));
		}
		if (jo.has("lastName")) {
			client.setLastName(jo.getString("lastName"));
		}
		if (jo.has("fullName")) {
			client.setFullName(jo.getString("fullName"));
		}
		// Each remaining field sits in its own try, so a missing or unreadable value skips only
		// that field.
		try {
			client.setAddress(jo.getString("address"));
		} catch (Exception e) {
		}

		try {
			client.setProvince(jo.getString("province"));
		} catch (Exception e) {
		}

		try {
			client.setZipCode(jo.getString("zipCode"));
		} catch (Exception e) {
		}

		try {
			client.setBirthdate(new SimpleDateFormat("yy-MM-dd").parse(jo.getString("birthdate")));
		} catch (Exception e) {
		}

		try {
			client.setPhone(jo.getString("phone"));
		} catch (Exception e) {
		}

		try {
			client.setCity(jo.getString("city"));
		} catch (Exception e) {
		}

		try {
			client.setCountryId(jo.getInt("countryId"));
		} catch (Exception e) {
		}

		try {
			client.setCountry(jo.getString("country"));
		} catch (Exception e) {
		}

		try {
			client.setImageUrl(jo.getString("buyerImageUrl"));
		} catch (Exception e) {
		}

		try {
			client.setDocumentNumber(jo.getString("document"));
		} catch (Exception e) {
		}

		return client;
	}

	public static HashMap<String, Client> obtainClientsFrom(String clientString) {
		HashMap<String, Client> clients = new HashMap<String, Client>();

		// Null or empty text, or text that is not a JSON array, yields an empty map; this method
		// never returns null.
		if (clientString != null && clientString.length() > 0) {
			Client client;
			JSONArray jsonArray;

			try {
				jsonArray = new JSONArray(clientString);

				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						client = obtainClientFrom(jsonArray.getJSONObject(i));
						// Entries that fail to parse are skipped silently, and a later entry with
						// the same buyerId replaces an earlier one.
						clients.put(client.getHash(), client);
					} catch (Exception ignored) {
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return clients;
	}

}
