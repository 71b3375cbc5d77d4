/*
 * A serializable item with an id, a hash and a name, where getHash returns an empty string in
 * place of null.
 */
package com.ixvaza.model;

import java.io.Serializable;

/**
 * Modelo generico de un item.
 */
@SuppressWarnings("serial")
public class Item implements Serializable {

	private int id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	private String hash;
	public String getHash() {
		return hash == null ? "" : hash;
	}
	public void setHash(String hash) {
		this.hash = hash;
	}
	
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public Item() {
	}

	/**
	 * An id of -1 is not stored, leaving id at its default of 0.
	 */
	public Item(int id, String hash, String name) {
		if (id != -1) {
			this.id = id;
		}
		this.hash = hash;
		this.name = name;
	}


}
