/*
 * Pairs a Gson-mapped id and name; an absent id deserializes to 0 and an absent name to null.
 */
package com.ixvaza.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subsidiary implements Serializable {
	@SerializedName("id")
	int id;
	@SerializedName("name")
	String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
