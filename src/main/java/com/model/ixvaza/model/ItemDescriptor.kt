/*
 * An item's id, name and description, each bound to a JSON key of the same name for Gson.
 */
package com.model.ixvaza.model

import com.google.gson.annotations.SerializedName

class ItemDescriptor(@field:SerializedName("id")
                                   val id : Int,
                                   @field:SerializedName("name")
                                   val name : String,
                                   @field:SerializedName("description")
                                   val description : String)
