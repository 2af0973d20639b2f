/*
 * Mutable holder of six strings for one wish-list folder entry: folder name and id, listing,
 * privacy, product id and product image.
 */
package com.beltelin;

public class Wish_List_Bean {
	
	String  Folder_name, Folder_id,Listing,Privacy,Product_id,product_image;

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    /**
     * Accessor names drop the field suffixes: getFolder reads Folder_name and getFolderId reads
     * Folder_id.
     */
    public String getFolder() {
		return Folder_name;
	}

	public void setFolder(String folder) {
		Folder_name = folder;
	}

	public String getFolderId() {
		return Folder_id;
	}

	public void setFolderId(String folderId) {
		Folder_id = folderId;
	}

	public String getListing() {
		return Listing;
	}

	public void setListing(String listing) {
		Listing = listing;
	}

	public String getPrivacy() {
		return Privacy;
	}

	/**
	 * The setter is spelled setPrivicy while the getter is getPrivacy, so callers must use both
	 * names.
	 */
	public void setPrivicy(String privicy) {
		Privacy = privicy;
	} 
	
	

}
