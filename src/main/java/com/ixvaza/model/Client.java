/*
 * Holds a client's contact, identity-document and location data as a serializable bean. Some
 * getters normalize values: getFullName falls back to first and last name when fullName is null or
 * empty, getHash turns null into "", and getImageUrl turns "" into null. The copy constructor
 * transfers every field through the setters. isEqualTo compares most fields with null-aware
 * checks, several of them case-insensitive.
 */
package com.ixvaza.model;

import java.io.Serializable;
import java.util.Date;

public class Client implements Serializable {

	private String address;
	/**
	 * Stored by reference, so the copy constructor makes both clients share the same Date object.
	 */
	private Date birthdate;
	private String city;
	private String country;
	private int countryId;
	private String documentNumber;
	private String documentType;
	private String email;
	/**
	 * Defaults of "" keep the getFullName fallback free of "null" text for a client built by the
	 * no-arg constructor.
	 */
	private String firstName = "";
	private String fullName;
	private String hash;
	private int id;
	private String imageUrl;
	private String lastName = "";
	private String phone;
	private String province;
	private int saleId;
	private String zipCode;


	public Client() {

	}
	/**
	 * Names are copied as stored, so the copy's getFullName matches the original.
	 * A null hash becomes "", and an empty imageUrl becomes null, through the getters.
	 */
	public Client(Client client) {
		setId(client.getId());
		setHash(client.getHash());
		setFirstName(client.getFirstName());
		setLastName(client.getLastName());
		// Reads the field directly instead of getFullName, so a null or empty fullName is copied
		// as is and not replaced by the derived name.
		setFullName(client.fullName);
		setEmail(client.getEmail());
		setAddress(client.getAddress());
		setProvince(client.getProvince());
		setZipCode(client.getZipCode());
		setBirthdate(client.getBirthdate());
		setPhone(client.getPhone());
		setCity(client.getCity());
		setCountryId(client.getCountryId());
		setImageUrl(client.getImageUrl());
		setCountry(client.getCountry());
		setDocumentNumber(client.getDocumentNumber());
		setDocumentType(client.getDocumentType());
		setSaleId(client.getSaleId());
	}

	public String getAddress() {
		return address;
	}

	public Date getBirthdate() {
		return birthdate;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public int getCountryId() {
		return countryId;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public String getDocumentType() {
		return documentType;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFullName() {
		if (fullName == null || fullName.isEmpty()) {
			// Joins with a space and trims, e.g. "Ana" and "" give "Ana", and two empty names give
			// "".
			return (getFirstName() + " " + getLastName()).trim();
		} else {
			return fullName;
		}
	}

	public String getHash() {
		return hash == null ? "" : hash;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		// An empty string is reported as null, so "no image" has a single value.
		if(imageUrl != null && imageUrl.length() == 0){
			return null;
		}
		return imageUrl;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return province;
	}

	public int getSaleId() {
		return saleId;
	}

	public String getZipCode() {
		return zipCode;
	}

	public boolean isEqualTo(Client client) {
		// Full name and email are compared ignoring case, and this side's email must be non-null.
		// Address, province, zip code and phone match when both are null or both equal ignoring
		// case. Birthdate matches by equals and countryId exactly. Document number and type use
		// case-sensitive equals, with null matching null. Hash, id, city, country, imageUrl and
		// saleId are not compared.
		return getFullName().equalsIgnoreCase(client.getFullName()) && getEmail().equalsIgnoreCase(client.getEmail()) && (getAddress() == null || client.getAddress() != null) &&
				(getAddress() != null || client.getAddress() == null) && (getAddress() == null || client.getAddress() == null || getAddress().equalsIgnoreCase(client.getAddress())) &&
				(getProvince() == null || client.getProvince() != null) && (getProvince() != null || client.getProvince() == null) && (getProvince() == null || client.getProvince() == null || getProvince().equalsIgnoreCase(client.getProvince())) &&
				(getZipCode() == null || client.getZipCode() != null) && (getZipCode() != null || client.getZipCode() == null) && (getZipCode() == null || client.getZipCode() == null || getZipCode().equalsIgnoreCase(client.getZipCode())) &&
				(getBirthdate() == null || client.getBirthdate() != null) && (getBirthdate() != null || client.getBirthdate() == null) && (getBirthdate() == null || client.getBirthdate() == null || getBirthdate().equals(client.getBirthdate())) &&
				(getPhone() == null || client.getPhone() != null) && (getPhone() != null || client.getPhone() == null) && (getPhone() == null || client.getPhone() == null || getPhone().equalsIgnoreCase(client.getPhone())) &&
				(getCountryId() == client.getCountryId()) &&
				(getDocumentNumber() == null ? client.getDocumentNumber() == null : getDocumentNumber().equals(client.getDocumentNumber())) &&
				(getDocumentType() == null ? client.getDocumentType() == null : getDocumentType().equals(client.getDocumentType()));
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthdate(Date birthdate) {
		this.birthdate = birthdate;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSaleId(int saleId) {
		this.saleId = saleId;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
