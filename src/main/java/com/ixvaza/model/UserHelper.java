/*
 * Converts between a User and JSON text: createFrom builds a new User from a JSON string, and
 * getStringJSONFrom writes a User back out. Names, email, phone and address parts are
 * percent-encoded as UTF-8 on write and decoded on read, while ids, flags, country codes and the
 * image URL pass through unchanged. Failures never reach the caller: createFrom answers null, and
 * getStringJSONFrom returns whatever keys it had already added.
 */
package com.ixvaza.model;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

public class UserHelper {

	/**
	 * Same as the two-argument form with parseToken true, so input without a token key yields
	 * null.
	 */
	public static User createFrom(String stringJSON) {
		return createFrom(stringJSON, true);
	}
	
	public static User createFrom(String stringJSON, boolean parseToken) {
		// Null, empty or whitespace-only input gives null before any parsing.
		if((stringJSON == null) || (stringJSON.trim().length() == 0)) return null;
		
		User user = new User();
		
		try {
			// Malformed JSON, or a missing or mistyped userId, email, firstName or lastName (and
			// token when parseToken is set), is caught below and makes the whole result null.
			JSONObject userInfoJSON = new JSONObject(stringJSON);
			user.setId(userInfoJSON.getInt("userId"));
            if (parseToken) {
                user.setToken(userInfoJSON.getString("token"));
            }
			// URLDecoder turns '+' into a space and %XX into UTF-8 bytes, so "Ana+Mar%C3%ADa"
			// becomes "Ana María".
			user.setEmail(URLDecoder.decode(userInfoJSON.getString("email"), "UTF-8"));
			user.setFirstName(URLDecoder.decode(userInfoJSON.getString("firstName"), "UTF-8"));
			user.setLastName(URLDecoder.decode(userInfoJSON.getString("lastName"), "UTF-8"));
			//Has pin is not guaranteed to be on the user info so set it to false if its not there
			if (userInfoJSON.has("hasPin") && !userInfoJSON.isNull("hasPin"))
				user.setHasPin(userInfoJSON.getBoolean("hasPin"));
			else user.setHasPin(false);
			if (userInfoJSON.has("countryCode") && !userInfoJSON.isNull("countryCode") ){
				user.setCountryCode(userInfoJSON.getString("countryCode"));
			}
			if (userInfoJSON.has("countryCodeNumeric") && !userInfoJSON.isNull("countryCodeNumeric") ){
				user.setCountryCodeNumeric(userInfoJSON.getString("countryCodeNumeric"));
			}
			if (userInfoJSON.has("profileImageUrl") && !userInfoJSON.isNull("profileImageUrl") ){
				user.setProfileImageUrl(userInfoJSON.getString("profileImageUrl"));
			}
			if (userInfoJSON.has("isSubUser") && !userInfoJSON.isNull("isSubUser"))
				user.setSubuser(userInfoJSON.getBoolean("isSubUser"));
			else user.setSubuser(false);

			//It's not guaranteed to be on the user info so set it to false if its not there
			if (userInfoJSON.has("manualEntry") && !userInfoJSON.isNull("manualEntry"))
				user.setManualEntry(userInfoJSON.getBoolean("manualEntry"));
			else user.setManualEntry(false);

			// Inside this catch, the first getBoolean or getString that finds its key missing or
			// of the wrong type silently ends the block. Every later setter here is then skipped,
			// while parsing continues below. optBoolean never throws, so hasSubusers and
			// createSubusers default to false.
			try {
				user.setHasSubusers(userInfoJSON.optBoolean("hasSubusers",false));
				user.setCreateSubusers(userInfoJSON.optBoolean("createSubusers",false));
				user.setFullHistory(userInfoJSON.getBoolean("fullHistory"));
				user.setUserHistory(userInfoJSON.getBoolean("userHistory"));
				user.setEnabled(userInfoJSON.getBoolean("enabled"));
				user.setRefunds(userInfoJSON.getBoolean("refunds"));
				// feedbackAvailable is optional, but a JSON null here still makes getBoolean throw
				// and ends the block.
				if (userInfoJSON.has("feedbackAvailable"))
					user.setFeedbackAvailable(userInfoJSON.getBoolean("feedbackAvailable"));
				user.setAnnulments(userInfoJSON.getBoolean("annulments"));        		
				user.setEditClients(userInfoJSON.getBoolean("editClients"));        		
				user.setGeneralOptionsAvailable(userInfoJSON.getBoolean("generalOptionsAvailable"));				
				user.setCatalogEditor(userInfoJSON.getBoolean("catalogEditor"));				

				// closeBatchJson, the key that getStringJSONFrom writes, wins over closeBatch.
				if(userInfoJSON.has("closeBatchJson")) {
					user.setCloseBatch(userInfoJSON.getBoolean("closeBatchJson"));
				} else {
					user.setCloseBatch(userInfoJSON.getBoolean("closeBatch"));
				}
				user.setCanUploadPhoto(userInfoJSON.getBoolean("canUploadPhoto"));
				// JSON from getStringJSONFrom has no termsAccepted key, so reading it back stops
				// here and the terms flag and both URLs stay unset.
				user.setTermsAccepted(userInfoJSON.getBoolean("termsAccepted"));
				user.setTermsURLes(userInfoJSON.getString("termsURLes"));
				user.setTermsURLen(userInfoJSON.getString("termsURLen"));
			}catch(Exception e) {}

			if((userInfoJSON.has("occupation") && !userInfoJSON.isNull("occupation")))
				user.setOccupation(URLDecoder.decode(userInfoJSON.getString("occupation"), "UTF-8"));
			if((userInfoJSON.has("birthdate") && !userInfoJSON.isNull("birthdate")))
				user.setBirthdate(userInfoJSON.getString("birthdate"));
			if((userInfoJSON.has("phone") && !userInfoJSON.isNull("phone")))
				user.setPhone(URLDecoder.decode(userInfoJSON.getString("phone"), "UTF-8"));
			if((userInfoJSON.has("address") && !userInfoJSON.isNull("address")))
				user.setAddress(URLDecoder.decode(userInfoJSON.getString("address"), "UTF-8"));
			if((userInfoJSON.has("addressLine2") && !userInfoJSON.isNull("addressLine2")))
				user.setAddressLine2(URLDecoder.decode(userInfoJSON.getString("addressLine2"), "UTF-8"));
			if((userInfoJSON.has("zipCode") && !userInfoJSON.isNull("zipCode")))
				user.setZipCode(URLDecoder.decode(userInfoJSON.getString("zipCode"), "UTF-8"));
			if((userInfoJSON.has("city") && !userInfoJSON.isNull("city")))
				user.setCity(URLDecoder.decode(userInfoJSON.getString("city"), "UTF-8"));
			// getInt also accepts a numeric string; any other value lands in the outer catch and
			// returns null.
			if((userInfoJSON.has("provinceId") && !userInfoJSON.isNull("provinceId")))
				user.setProvinceId(userInfoJSON.getInt("provinceId"));

			return user;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds the JSON in three guarded stages: a failure in the first returns at once, and a
	 * failure in either later stage drops only the rest of that stage.
	 */
	public static String getStringJSONFrom(User user) {
		JSONObject userJSON = new JSONObject();

		try {
			// A null name or email makes URLEncoder throw. The early return then yields only the
			// keys put so far, e.g. userId and token when firstName is null.
			userJSON.put("userId", user.getId());
			// org.json drops a key put with a null value, so a user without a token produces JSON
			// that createFrom with parseToken true rejects.
			userJSON.put("token", user.getToken());
			userJSON.put("firstName", URLEncoder.encode(user.getFirstName(), "UTF-8"));
			userJSON.put("lastName", URLEncoder.encode(user.getLastName(), "UTF-8"));
			userJSON.put("email", URLEncoder.encode(user.getEmail(), "UTF-8"));
			userJSON.put("profileImageUrl", user.getProfileImageUrl());
			userJSON.put("hasPin", user.hasPin());
			
		} catch(Exception e) {
			e.printStackTrace();
			return userJSON.toString();
		}

		try {
			userJSON.put("isSubUser", user.isSubuser());

			userJSON.put("enabled", user.isEnabled());        		
			userJSON.put("userHistory", user.isUserHistory());        		
			userJSON.put("fullHistory", user.isFullHistory());        		

			userJSON.put("refunds", user.isRefunds());        		
			userJSON.put("editClients", user.isEditClients());        		        		
			userJSON.put("createSubusers", user.isCreateSubusers());        		
			userJSON.put("annulments", user.isAnnulments());        		
			userJSON.put("generalOptionsAvailable", user.isGeneralOptionsAvailable());        		
			userJSON.put("catalogEditor", user.isCatalogEditor());        		


			userJSON.put("closeBatchJson", user.isCloseBatch());        		
			userJSON.put("hasSubusers", user.isHasSubusers());
			userJSON.put("hasPin", user.hasPin());

			userJSON.put("canUploadPhoto", user.isCanUploadPhoto());				
			userJSON.put("countryCode", user.getCountryCode());				
			userJSON.put("countryCodeNumeric", user.getCountryCodeNumeric());				
		}catch(Exception e) {}

		// Each optional text field is written only when it is set, as the read side takes it only
		// when present and not null.
		try {
			// birthdate is stored unencoded, matching createFrom, which reads it without decoding.
			userJSON.put("birthdate", user.getBirthdate());				
			if(user.getOccupation() != null)
				userJSON.put("occupation", URLEncoder.encode(user.getOccupation(), "UTF-8"));				
			if(user.getPhone() != null)
				userJSON.put("phone", URLEncoder.encode(user.getPhone(),"UTF-8"));				
			if(user.getAddress() != null)
				userJSON.put("address", URLEncoder.encode(user.getAddress(), "UTF-8"));				
			if(user.getAddressLine2() != null)
				userJSON.put("addressLine2", URLEncoder.encode(user.getAddressLine2(), "UTF-8"));				
			if(user.getCity() != null)
				userJSON.put("city", URLEncoder.encode(user.getCity(), "UTF-8"));				
			userJSON.put("provinceId", user.getProvinceId());				
			if(user.getZipCode() != null)
				userJSON.put("zipCode", URLEncoder.encode(user.getZipCode(), "UTF-8"));			
		}catch (Exception e) {}

		return userJSON.toString();
	}
}
