/*
 * Holds one user's profile, contact and address strings, a long set of boolean permission and
 * feature flags, and an optional profile image, all as public fields with plain accessors. The
 * @Parcel annotation marks the class for Parceler, and User$$Parcelable reads and writes these
 * public fields directly, not through the accessors. A few accessors derive their result instead
 * of returning the field: getHash builds it from id, getProfileImageUrl and hasImageProfile treat
 * an empty URL as absent, and isEqualTo compares a chosen subset of fields. The copy constructor
 * goes through the getters, so a copy receives those derived values.
 */
package com.ixvaza.model;

import android.graphics.Bitmap;

import org.parceler.Parcel;

@Parcel
public class User {

	/**
	 * The only input to getHash: a positive id becomes its decimal string, and zero or below gives
	 * an empty hash.
	 */
	public int id;
	public String token;
	public String password;
	public String email;
	public String phone;
	public String firstName;
	public String lastName;
	public String city;
	public int provinceId;
	public String zipCode;
	public String address;
	public String addressLine2;
	public String occupation;
	public String birthdate;
	public boolean termsAccepted;
    public String termsURLes;
	public String termsURLen;
	public String countryCode;
	public String countryCodeNumeric;
    public boolean feedbackAvailable;

	public boolean useDecidirWs;
    public boolean manualEntry;
	/**
	 * An empty string stored here reads back as null through getProfileImageUrl, although
	 * parceling writes the raw field.
	 */
	public String profileImageUrl;
    /**
     * Still parceled and copied, and isEqualTo returns false whenever this field is set on the
     * user it is called on.
     */
    @Deprecated
    public Bitmap profileImage;


    public boolean closeBatch;
    public boolean userHistory;
    public boolean fullHistory;
    public boolean refunds;
    public boolean annulments;
    public boolean catalogEditor;
    public boolean enabled;
    public boolean editDiscounts;
    public boolean editSignature;
    public boolean editPromos;
    public boolean createSubusers;
    public boolean generalOptionsAvailable;
    public boolean editClients;
    public boolean editTips;
    public boolean isSubuser;
    public boolean hasSubusers;
    public boolean canUploadPhoto;
    public boolean hasPin;

	/**
	 * getHash does not return this field; only setHash, the copy constructor and parceling touch
	 * it directly.
	 */
	public String hash;

    /**
     * User$$Parcelable.read builds each User through this no-argument constructor and then assigns
     * its fields one by one.
     */
    public User(){

    }
    /**
     * Copies field by field through the accessors, so derived getters shape the copy: the Bitmap
     * reference is shared rather than duplicated, an empty profile URL becomes null, and the hash
     * becomes the id string.
     */
    public User(User user) {
        this.id = user.getId();
        this.token = user.getToken();
        this.email = user.getEmail();
        this.password = user.getPassword();
        this.firstName = user.getFirstName();
        this.lastName = user.getLastName();
        this.address = user.getAddress();
        this.provinceId = user.getProvinceId();
        this.zipCode = user.getZipCode();
        this.birthdate = user.getBirthdate();
        this.phone = user.getPhone();
        this.city = user.getCity();
        this.occupation = user.getOccupation();
        // Goes through the getter, so a source with an empty URL gives the copy null, not an empty
        // string.
        this.profileImageUrl = user.getProfileImageUrl();
        this.profileImage = user.getProfileImage();
        this.userHistory = user.isUserHistory();
        this.fullHistory = user.isFullHistory();
        this.refunds = user.isRefunds();
        this.catalogEditor = user.isCatalogEditor();
        this.enabled = user.isEnabled();
        this.editDiscounts = user.isEditDiscounts();
        this.editSignature = user.isEditSignature();
        this.editPromos = user.isEditPromos();
        this.createSubusers = user.isCreateSubusers();
        this.generalOptionsAvailable = user.isGeneralOptionsAvailable();
        this.isSubuser = user.isSubuser();
        // getHash ignores the source's hash field: a source with id 42 gives the copy "42", and id
        // 0 gives "".
        this.hash = user.getHash();
        this.annulments = user.isAnnulments();
        this.editClients = user.isEditClients();
        this.addressLine2 = user.getAddressLine2();
        // The getter for this flag is named hasPin, not isHasPin, and its setter is setHasPin.
        this.hasPin = user.hasPin();
        this.hasSubusers = user.isHasSubusers();
        this.closeBatch = user.isCloseBatch();
        this.canUploadPhoto = user.isCanUploadPhoto();
        this.countryCode = user.getCountryCode();
        this.editTips = user.isEditTips();
        this.manualEntry = user.isManualEntry();
        this.useDecidirWs = user.isUseDecidirWs();
        this.termsAccepted = user.getTermsAccepted();
        this.termsURLes = user.getTermsURLes();
        this.termsURLen = user.getTermsURLen();
        this.countryCodeNumeric = user.getCountryCodeNumeric();
        this.feedbackAvailable = user.getFeedbackAvailable();
    }

    public int getId() {
		return id;
	}

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

	public String getToken() {
		return token;
	}

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

	public String getPhone() {
		return phone;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getCity() {
		return city;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getAddress() {
		return address;
	}

	public boolean getTermsAccepted() {
		return termsAccepted;
	}

    public String getTermsURLen() {
        return termsURLen;
    }

    public String getTermsURLes() {
        return termsURLes;
    }
	
	public boolean isUseDecidirWs() {
		return useDecidirWs;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryCodeNumeric() {
		return countryCodeNumeric;
	}

    public boolean isManualEntry() {
        return manualEntry;
    }

    @Deprecated
    public Bitmap getProfileImage() {
        return profileImage;
    }


	public boolean isCloseBatch() {
		return closeBatch;
	}

	public boolean isUserHistory() {
		return userHistory;
	}

	public boolean isFullHistory() {
		return fullHistory;
	}

	public boolean isRefunds() {
		return refunds;
	}

	public boolean isAnnulments() {
		return annulments;
	}

	public boolean isCatalogEditor() {
		return catalogEditor;
	}

	public boolean isEnabled() {
		return enabled;
	}
    public boolean isEditDiscounts() {
        return editDiscounts;
    }

	public boolean isEditSignature() {
		return editSignature;
	}

	public boolean isEditPromos() {
		return editPromos;
	}

	public boolean isCreateSubusers() {
		return createSubusers;
	}

	public boolean isGeneralOptionsAvailable() {
		return generalOptionsAvailable;
	}

	public boolean isEditClients() {
		return editClients;
	}

    public boolean isEditTips() {
        return editTips;
    }

	public boolean isSubuser() {
		return isSubuser;
	}

	public boolean isHasSubusers() {
		return hasSubusers;
	}

	public boolean isCanUploadPhoto() {
		return canUploadPhoto;
	}

	public boolean hasPin() {
		return hasPin;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	/**
	 * Derived from id, not from the hash field: id 42 returns "42", while id 0 or -5 returns "".
	 */
	public String getHash() {
		if (id <= 0) {
			return "";
		}
		return Integer.toString(id);
	}

	/**
	 * Returns a fixed fallback string when either name part is null; otherwise first and last name
	 * joined by one space, so "Ana" and "Paz" give "Ana Paz".
	 */
	public String getName() {
		if (this.getFirstName() == null || this.getLastName() == null) {
			return "IxvaZa";
		}
		return getFirstName() + " " + getLastName();
	}

	/**
	 * No null check here, so Java string concatenation turns a missing part into the text null:
	 * first name "Ana" with a null last name gives "Ana null".
	 */
	public String getFullName() {
		return getFirstName() + " " + getLastName();
	}

	/**
	 * Only the exact empty string becomes null; null stays null and a string of spaces is returned
	 * unchanged.
	 */
	public String getProfileImageUrl() {
		if(profileImageUrl!= null && profileImageUrl.length() == 0){
			return null;
		}
        return profileImageUrl;
    }

	public void setId(int id) {
		this.id = id;
	}

	public void setToken(String token) {
		this.token = token;
	}

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTermsAccepted(boolean termsAccepted) {
		this.termsAccepted = termsAccepted;
	}


	public void setTermsURLen(String termsURLen) {
		this.termsURLen = termsURLen;
	}

	public void setTermsURLes(String termsURLes) {
		this.termsURLes = termsURLes;
	}

	public void setUseDecidirWs(boolean useDecidirWs) {
		this.useDecidirWs = useDecidirWs;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryCodeNumeric(String countryCodeNumeric) {
		this.countryCodeNumeric = countryCodeNumeric;
	}

    public void setManualEntry(boolean manualEntry) {
        this.manualEntry = manualEntry;
    }

    @Deprecated
    public void setProfileImage(Bitmap profileImage) {
        this.profileImage = profileImage;
    }

	public void setCloseBatch(boolean closeBatch) {
		this.closeBatch = closeBatch;
	}

	public void setUserHistory(boolean userHistory) {
		this.userHistory = userHistory;
	}

	public void setFullHistory(boolean fullHistory) {
		this.fullHistory = fullHistory;
	}

	public void setRefunds(boolean refunds) {
		this.refunds = refunds;
	}

	public void setAnnulments(boolean annulments) {
		this.annulments = annulments;
	}

	public void setCatalogEditor(boolean catalogEditor) {
		this.catalogEditor = catalogEditor;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setEditDiscounts(boolean editDiscounts) {
		this.editDiscounts = editDiscounts;
	}

	public void setEditSignature(boolean editSignature) {
		this.editSignature = editSignature;
	}

	public void setEditPromos(boolean editPromos) {
		this.editPromos = editPromos;
	}

	public void setCreateSubusers(boolean createSubusers) {
		this.createSubusers = createSubusers;
	}

	public void setGeneralOptionsAvailable(boolean generalOptionsAvailable) {
		this.generalOptionsAvailable = generalOptionsAvailable;
	}

	public void setEditClients(boolean editClients) {
		this.editClients = editClients;
	}

    public void setEditTips(boolean editTips) {
        this.editTips = editTips;
    }

	/**
	 * Sets the isSubuser field; the matching getter is isSubuser().
	 */
	public void setSubuser(boolean isSubuser) {
		this.isSubuser = isSubuser;
	}

	public void setHasSubusers(boolean hasSubusers) {
		this.hasSubusers = hasSubusers;
	}

	public void setCanUploadPhoto(boolean canUploadPhoto) {
		this.canUploadPhoto = canUploadPhoto;
	}

	/**
	 * Also the field that the copy constructor and isEqualTo-free checks read through hasPin().
	 */
	public void setHasPin(boolean pin) {
		this.hasPin = pin;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	/**
	 * Whatever is stored here is parceled, but getHash keeps returning the value derived from id.
	 */
	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	/**
	 * Email, first and last name are compared case-insensitively by calling equalsIgnoreCase on
	 * this user's values, so those three must be non-null here. Province id must match, this user
	 * must hold no profile Bitmap, and only the listed flags are compared; id, token, password,
	 * country codes and flags such as enabled, editDiscounts, editPromos and editTips play no
	 * part.
	 */
	public boolean isEqualTo(User u) {
        // Each nullable string uses two clauses: both values null or both set, then, when both are
        // set, equal ignoring case. So a null city against "Rosario" fails, and "ROSARIO" against
        // "rosario" passes.
        if ( getEmail().equalsIgnoreCase(u.getEmail()) &&
			(getFirstName().equalsIgnoreCase(u.getFirstName())) &&
			(getLastName().equalsIgnoreCase(u.getLastName())) &&
	        ((getAddress() == null && u.getAddress() == null) || (getAddress() != null && u.getAddress() != null)) &&
	        ((getAddress() == null || u.getAddress() == null) || (getAddress().equalsIgnoreCase(u.getAddress()))) &&
	        getProvinceId() == u.getProvinceId() &&
	        ((getZipCode() == null && u.getZipCode() == null) || (getZipCode() != null && u.getZipCode() != null)) &&
	        ((getZipCode() == null || u.getZipCode() == null) || (getZipCode().equalsIgnoreCase(u.getZipCode()))) &&
	        ((getBirthdate() == null && u.getBirthdate() == null) || (getBirthdate() != null && u.getBirthdate() != null)) &&
	        ((getBirthdate() == null || u.getBirthdate() == null) || (getBirthdate().equalsIgnoreCase(u.getBirthdate()))) &&
	        ((getPhone() == null && u.getPhone() == null)||(getPhone() != null && u.getPhone() != null)) &&
	        ((getPhone() == null || u.getPhone() == null) || (getPhone().equalsIgnoreCase(u.getPhone()))) &&
	        ((getCity() == null && u.getCity() == null)||(getCity() != null && u.getCity() != null)) &&
	        ((getCity() == null || u.getCity() == null) || (getCity().equalsIgnoreCase(u.getCity()))) &&
	        ((getOccupation() == null && u.getOccupation() == null) || (getOccupation() != null && u.getOccupation() != null)) &&
	        ((this.getOccupation() == null || u.getOccupation() == null) || (getOccupation().equalsIgnoreCase(u.getOccupation())))  &&
	        this.getProfileImage() == null &&
			(this.isUserHistory() == u.isUserHistory()) &&
			(this.isFullHistory() == u.isFullHistory()) &&
			(this.isRefunds() == u.isRefunds()) &&
			(this.isCatalogEditor() == u.isCatalogEditor()) &&
			(this.isEditSignature() == u.isEditSignature()) &&
			(this.isGeneralOptionsAvailable() == u.isGeneralOptionsAvailable()) &&
			(this.isCreateSubusers() == u.isCreateSubusers()) &&
			(this.isAnnulments() == u.isAnnulments()) &&
			(this.isEditClients() == u.isEditClients()) &&
			(this.isCloseBatch() == u.isCloseBatch())
	        ){
	        return true;
        }
        return false;
    }


    /**
     * Parceling and the copy constructor carry this flag, but isEqualTo does not compare it.
     */
    public void setFeedbackAvailable(boolean availability){
        this.feedbackAvailable = availability;
    }
    public boolean getFeedbackAvailable(){
        return this.feedbackAvailable;
    }

    /**
     * Returns a boxed Boolean that is never null; it is true only for a non-empty URL, because the
     * getter already turns an empty string into null.
     */
    public Boolean hasImageProfile(){
        return this.getProfileImageUrl()!=null && this.getProfileImageUrl().length() > 0;
    }

}
