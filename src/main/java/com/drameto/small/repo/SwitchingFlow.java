/*
 * Wraps a D_2 flow like RoutedFlow does, but also hands each collector a SolidRepo. When
 * collected, variant 0 routes values through SolidImageHeightCollector and any other variant uses
 * SolidImageWidthMapper. Each path relays the caller's continuation and returns
 * COROUTINE_SUSPENDED or core.Unit.INSTANCE.
 */
package com.drameto.small.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {
    public final int variant;
    public final kotlinx.coroutines.flow.D_2 $this_switched;
    /**
     * Passed to every collector together with the downstream one, and stored as given without a
     * null check.
     */
    public final SolidRepo $transform;

    public SwitchingFlow(kotlinx.coroutines.flow.D_2 flow, SolidRepo solidRepo, int variant) {
        this.variant = variant;
        this.$this_switched = flow;
        this.$transform = solidRepo;
    }

    /**
     * The continuation goes straight into the upstream collect, so suspension happens there; this
     * method only maps a finished result to core.Unit.INSTANCE.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                SolidImageHeightCollector solidImageHeightCollector = new SolidImageHeightCollector(collector, this.$transform);
                Object objCollect = this.$this_switched.collect(solidImageHeightCollector, continuation);
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect = core.Unit.INSTANCE;
                }
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : core.Unit.INSTANCE;
            // Every non-zero variant, negatives included, lands here.
            default:
                SolidImageWidthMapper solidImageWidthMapper = new SolidImageWidthMapper(collector, this.$transform);
                Object objCollect2 = this.$this_switched.collect(solidImageWidthMapper, continuation);
                if (objCollect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect2 = core.Unit.INSTANCE;
                }
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : core.Unit.INSTANCE;
        }
    }
}
