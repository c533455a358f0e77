/*
 * Saves a width and height through the value of lazyColors, cast to SolidRepo.
 */
package com.drameto.small.viewmodel

import com.drameto.small.repo.SolidRepo

suspend fun SolidColorViewModel.saveSolidInfo(w:Int, h:Int) {
    (lazyColors.value as SolidRepo).insertSolidImageInfo(w, h)
}
