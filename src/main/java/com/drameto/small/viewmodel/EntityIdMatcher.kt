/*
 * Matches a ToolEntity by id, usable as a (ToolEntity) -> Boolean predicate.
 */
package com.drameto.small.viewmodel

import com.drameto.small.entity.ToolEntity

class EntityIdMatcher(private val id: Int) : Function1<ToolEntity, Boolean> {
    override fun invoke(it: ToolEntity): Boolean {
        return it.id == id
    }
}
