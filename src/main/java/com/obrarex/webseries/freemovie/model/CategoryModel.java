/*
 * Holds one web series entry that Gson fills by key; the getters return only what the JSON
 * supplied, or null for a missing key.
 */
package com.obrarex.webseries.freemovie.model;

/**
 * One web series as the server lists it; Gson fills the fields by their JSON keys.
 */
public class CategoryModel {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
