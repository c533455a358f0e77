/*
 * Declares an abstract base for kotlinx coroutine flow collectors that adds no members of its own.
 */
package com.drameto.small.repo;

public abstract class AbstractFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
}
