/*
 * Stores a weight and a height as decimal strings, for example 70 becomes "70", together with the
 * selected definition id (0 when none is selected) through the repository.
 */
package com.drameto.small.viewmodel

internal suspend fun BodyMassIndexViewModelOnTaskResult1(
    model: BodyMassIndexViewModel,
    mWeight: Int,
    mHeight: Int
) {
    model.repository.insertBodyMassIndex(
        weight = mWeight.toString(),
        height = mHeight.toString(),
        definitionId = model.selectedDefinition.value?.id ?: 0
    )
}
