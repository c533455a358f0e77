/*
 * Stores weight and height as strings and the definition id as an int, under the shared BMI keys.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeBodyMassIndex(weight: String, height: String, definitionId: Int) {
    this[bmiWeightKey] = weight
    this[bmiHeightKey] = height
    this[bmiDefinitionKey] = definitionId
}
