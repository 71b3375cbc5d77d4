/*
 * Decodes a scanned identity-document string into DniData by splitting it on '@' and reading each
 * field by position. Two field layouts exist: configureIndexes picks one from the fifth field and
 * writes it into the companion's index variables, and decode must call it before reading any
 * field. Those indexes are companion-level state shared by every decode call. Fields missing from
 * the split come back as null.
 */
package com.model.ixvaza.model.account.identification

import identity.Gender
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class DniData(
    val tramite: String? = null,
    val name: String? = null,
    val lastName: String? = null,
    val gender: Gender? = null,
    val idNumber: String? = null,
    val ejemplar: String? = null,
    val birthDate: DateTime? = null,
    val issuedDate: DateTime? = null,
) : Serializable {
    /**
     * The index variables hold the layout chosen by the most recent configureIndexes call, so
     * their initial values are replaced on every decode.
     */
    companion object {
        private var tramiteIndex = 0
        private var lastNameIndex = 1
        private var nameIndex = 2
        private var genderIndex = 3
        private var idNumberIndex = 4
        private var ejemplarIndex = 5
        private var birthDateIndex = 6
        private var issuedDateIndex = 7

        /**
         * Throws IllegalArgumentException unless the list holds exactly one string. A date field
         * that is present but not in dd/MM/yyyy form makes parseDateTime throw.
         */
        fun decode(data: List<String>): DniData {
            if (data.size != 1)
                throw IllegalArgumentException("Wrong Data to decode DNI")

            // Splitting keeps empty fields, so a blank value between two '@' still holds its
            // position.
            val split = data[0].split('@')
            configureIndexes(split)
            // Only an exact "M" or "F" gives a Gender; lowercase, other text or a missing field
            // gives null.
            val gender = when {
                split.getOrNull(genderIndex) == "M" -> Gender.Male
                split.getOrNull(genderIndex) == "F" -> Gender.Female
                else -> null
            }

            return DniData(
                tramite = split.getOrNull(tramiteIndex),
                name = split.getOrNull(nameIndex),
                lastName = split.getOrNull(lastNameIndex),
                gender = gender,
                idNumber = split.getOrNull(idNumberIndex)?.trim(),
                ejemplar = split.getOrNull(ejemplarIndex),
                birthDate = split.getOrNull(birthDateIndex)?.let { DateTimeFormat.forPattern("dd/MM/yyyy").parseDateTime(it) },
                issuedDate = split.getOrNull(issuedDateIndex)?.let { DateTimeFormat.forPattern("dd/MM/yyyy").parseDateTime(it) }
            )
        }

        // Picks the field layout depending on whether the fifth field is numeric.
        private fun configureIndexes(split: List<String>) {
            when {
                // If field 4 is "12345678", the first layout applies. If it is text or lies
                // outside Int range, the second applies, reading the id number from field 1 and
                // tramite from field 10.
                split.getOrNull(4)?.toIntOrNull() != null -> {
                    tramiteIndex = 0
                    lastNameIndex = 1
                    nameIndex = 2
                    genderIndex = 3
                    idNumberIndex = 4
                    ejemplarIndex = 5
                    birthDateIndex = 6
                    issuedDateIndex = 7
                }
                else -> {
                    tramiteIndex = 10
                    lastNameIndex = 4
                    nameIndex = 5
                    genderIndex = 8
                    idNumberIndex = 1
                    ejemplarIndex = 3
                    birthDateIndex = 7
                    issuedDateIndex = 9
                }
            }
        }
    }
}
