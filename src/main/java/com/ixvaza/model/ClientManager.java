/*
 * Keeps the in-memory map of clients and syncs it with the JSON text stored under KEY_CLIENTS,
 * parsing and serializing through ClientHelper. The constructor loads the stored clients at once,
 * so the map is filled when construction ends.
 */
package com.ixvaza.model;

import android.content.Context;

import com.model.ixvaza.model.IxvazaConstants;

import app.prefs.PreferencesFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ClientManager {
	private HashMap<String, Client> clients;

	public ClientManager(Context context) {
		clients = new HashMap<String, Client>();
		retrieveClientsFromPhone(context);
	}

	/**
	 * Returns the live map, so changes made through it affect what saveClientsToPhone later
	 * writes.
	 */
	public HashMap<String, Client> getClients() {
		return clients;
	}

	/**
	 * Copies the values into a new list sorted by full name, ignoring case; the map itself is not
	 * reordered.
	 */
	public List<Client> getClientsList() {
		List<Client> clientsList = new ArrayList<Client>();
		for (Client client : getClients().values()) {
			clientsList.add(client);
		}

		if(clientsList.size() > 1){
			Collections.sort(clientsList, new Comparator<Client>() {
				public int compare(Client client1, Client client2) {
					return client1.getFullName().compareToIgnoreCase(client2.getFullName());
				}
			});
		}
		return clientsList;
	}

	public void retrieveClientsFromPhone(Context context) {
		String clientsJSONString = PreferencesFacade.getString(
				IxvazaConstants.KEY_CLIENTS, context);
		clients = ClientHelper.obtainClientsFrom(clientsJSONString);
	}

	/**
	 * Stores the raw text as received instead of re-serializing the parsed map.
	 */
	public void saveAndSetClients(String clientsString, Context context) {
		HashMap<String, Client> _clients = ClientHelper
				.obtainClientsFrom(clientsString);
		if (_clients != null) {
			clients = _clients;
			PreferencesFacade.putString(IxvazaConstants.KEY_CLIENTS,
					clientsString, context);
		}
	}

	public void saveClientsToPhone(Context context) {
		String clientsAsString = ClientHelper.getStringJSONFrom(clients);
		PreferencesFacade.putString(IxvazaConstants.KEY_CLIENTS,
				clientsAsString, context);
	}

	
}
