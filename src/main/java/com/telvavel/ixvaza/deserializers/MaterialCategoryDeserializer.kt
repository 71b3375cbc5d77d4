/*
 * Builds a Category from its JSON object: id, name and description are required, while sortOrder
 * and the parent ids are filled in only when they parse.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.Category
import java.lang.reflect.Type

class MaterialCategoryDeserializer : JsonDeserializer<Category> {

    private companion object {}

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Category {

        val jobject = json.asJsonObject

        val name_ = jobject.get("categoryName").asString
        // categoryId is read as a string, so both 12 and "12" parse, while "12.5" or a missing key
        // throws out of deserialize.
        val categoryId = Integer.parseInt(jobject.get("categoryId").asString)
        val categoryDescription = jobject.get("categoryDescription").asString
        val categoryIdStr = jobject.get("categoryId").asString
        val category = Category(categoryId, name_, categoryDescription, categoryIdStr)
        try {
            // sortOrder is taken from productsQuantity; a missing or non-integer value leaves
            // sortOrder as Category sets it.
            category.sortOrder = Integer.parseInt(jobject.get("productsQuantity").asString)
        } catch (e: Exception) {
            //nothing to do
        }


        // parentCategoryId is set before parentId, so if the int parse fails neither one is set; a
        // missing key throws inside the try and is ignored.
        try {
            category.parentCategoryId = Integer.parseInt(jobject.get("parentCategoryId").asString)
            category.parentId = jobject.get("parentCategoryId").asString
        } catch (e: Exception) {
            //nothing to do
        }

        return category
    }

}
