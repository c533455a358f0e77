/*
 * Wraps one D_2 preference flow and, when collected, routes it through one of 23 collector classes
 * chosen by an int variant fixed at construction. BodyMassIndexPrefs builds variants 0 to 2 for
 * definition id, height and weight. The other numbers select image, recent tools, LED, audio,
 * visual, version code and time collectors. Any number outside 0 to 21 falls through to
 * TimeSpaceCollector. Each case wraps the caller's collector, collects the wrapped flow into it,
 * and returns either the suspension marker or core.Unit.INSTANCE.
 */
package com.drameto.small.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the wrapped preference flow through the collector picked by variant.
public final class RoutedFlow implements Flow {
    /**
     * Set once in the constructor and read on every collect. Negative or too large values do not
     * fail; they select the default case.
     */
    public final int variant;
    /**
     * The upstream flow. Every call to collect starts its own collection of it, since nothing here
     * caches values or shares one collection.
     */
    public final kotlinx.coroutines.flow.D_2 $this_transformLatest;

    /**
     * Stores both arguments without checks; a null flow fails only later, when collect
     * dereferences it.
     */
    public RoutedFlow(kotlinx.coroutines.flow.D_2 flow, int variant) {
        this.variant = variant;
        this.$this_transformLatest = flow;
    }

    /**
     * A suspend function in continuation form: the caller's continuation goes unchanged into the
     * upstream collect, so suspension and resumption happen there and this method only relays the
     * outcome.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The variant alone decides the collector, so two RoutedFlows over the same flow with
        // different numbers emit differently mapped values.
        switch (this.variant) {
            case 0:
                // The mapper receives the downstream collector, so values reach the caller only
                // through it.
                BodyMassIndexDefinitionIdMapper bodyMassIndexDefinitionIdMapper = new BodyMassIndexDefinitionIdMapper(collector);
                // The same continuation is reused, so if upstream suspends, the caller resumes
                // when upstream finishes.
                Object objCollect = this.$this_transformLatest.collect(bodyMassIndexDefinitionIdMapper, continuation);
                // Any non-suspended result, whatever its type, becomes core.Unit.INSTANCE, so the
                // caller never sees upstream's return value.
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect = core.Unit.INSTANCE;
                }
                // For example, COROUTINE_SUSPENDED from upstream is returned as is and the caller
                // suspends; a finished run returns core.Unit.INSTANCE.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : core.Unit.INSTANCE;
            // Variant 1 is what BodyMassIndexPrefs.observeHeight passes, and it uses the same
            // collect-and-relay steps as case 0.
            case 1:
                BodyMassIndexHeightMapper bodyMassIndexHeightMapper = new BodyMassIndexHeightMapper(collector);
                Object objCollect2 = this.$this_transformLatest.collect(bodyMassIndexHeightMapper, continuation);
                if (objCollect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect2 = core.Unit.INSTANCE;
                }
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : core.Unit.INSTANCE;
            // Variant 2 is what BodyMassIndexPrefs.observeWeight passes.
            case 2:
                BodyMassIndexWeightMapper bodyMassIndexWeightMapper = new BodyMassIndexWeightMapper(collector);
                Object objCollect3 = this.$this_transformLatest.collect(bodyMassIndexWeightMapper, continuation);
                if (objCollect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect3 = core.Unit.INSTANCE;
                }
                return objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect3 : core.Unit.INSTANCE;
            // Cases 3 to 5 use ImageComposeDelayCollector, ImageComposeRatioCollector and
            // ImageComposeWidthCollector in that order. Code that builds a RoutedFlow with these
            // numbers relies on this order, so renumbering a case changes which collector it gets.
            case 3:
                ImageComposeDelayCollector imageComposeDelayCollector = new ImageComposeDelayCollector(collector);
                Object objCollect4 = this.$this_transformLatest.collect(imageComposeDelayCollector, continuation);
                if (objCollect4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect4 = core.Unit.INSTANCE;
                }
                return objCollect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect4 : core.Unit.INSTANCE;
            // Variant 4 uses the ratio collector; only the collector class differs from the
            // surrounding cases.
            case 4:
                ImageComposeRatioCollector imageComposeRatioCollector = new ImageComposeRatioCollector(collector);
                Object objCollect5 = this.$this_transformLatest.collect(imageComposeRatioCollector, continuation);
                if (objCollect5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect5 = core.Unit.INSTANCE;
                }
                return objCollect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect5 : core.Unit.INSTANCE;
            // Variant 5 uses the width collector.
            case 5:
                ImageComposeWidthCollector imageComposeWidthCollector = new ImageComposeWidthCollector(collector);
                Object objCollect6 = this.$this_transformLatest.collect(imageComposeWidthCollector, continuation);
                if (objCollect6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect6 = core.Unit.INSTANCE;
                }
                return objCollect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect6 : core.Unit.INSTANCE;
            // Cases 6 to 9 use the image compress collectors for max height, max length, max width
            // and step, in that order.
            case 6:
                ImageCompressMaxHeightCollector imageCompressMaxHeightCollector = new ImageCompressMaxHeightCollector(collector);
                Object objCollect7 = this.$this_transformLatest.collect(imageCompressMaxHeightCollector, continuation);
                if (objCollect7 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect7 = core.Unit.INSTANCE;
                }
                return objCollect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect7 : core.Unit.INSTANCE;
            // Variant 7 selects ImageCompressMaxLengthCollector.
            case 7:
                ImageCompressMaxLengthCollector imageCompressMaxLengthCollector = new ImageCompressMaxLengthCollector(collector);
                Object objCollect8 = this.$this_transformLatest.collect(imageCompressMaxLengthCollector, continuation);
                if (objCollect8 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect8 = core.Unit.INSTANCE;
                }
                return objCollect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect8 : core.Unit.INSTANCE;
            // Variant 8 selects ImageCompressMaxWidthCollector.
            case 8:
                ImageCompressMaxWidthCollector imageCompressMaxWidthCollector = new ImageCompressMaxWidthCollector(collector);
                Object objCollect9 = this.$this_transformLatest.collect(imageCompressMaxWidthCollector, continuation);
                if (objCollect9 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect9 = core.Unit.INSTANCE;
                }
                return objCollect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect9 : core.Unit.INSTANCE;
            // Variant 9 selects ImageCompressStepCollector, the last of the compress group.
            case 9:
                ImageCompressStepCollector imageCompressStepCollector = new ImageCompressStepCollector(collector);
                Object objCollect10 = this.$this_transformLatest.collect(imageCompressStepCollector, continuation);
                if (objCollect10 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect10 = core.Unit.INSTANCE;
                }
                return objCollect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect10 : core.Unit.INSTANCE;
            // Cases 10 and 11 use the image cut collectors, height first and then width.
            case 10:
                ImageCutHeightCollector imageCutHeightCollector = new ImageCutHeightCollector(collector);
                Object objCollect11 = this.$this_transformLatest.collect(imageCutHeightCollector, continuation);
                if (objCollect11 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect11 = core.Unit.INSTANCE;
                }
                return objCollect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect11 : core.Unit.INSTANCE;
            // Variant 11 selects ImageCutWidthCollector.
            case 11:
                ImageCutWidthCollector imageCutWidthCollector = new ImageCutWidthCollector(collector);
                Object objCollect12 = this.$this_transformLatest.collect(imageCutWidthCollector, continuation);
                if (objCollect12 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect12 = core.Unit.INSTANCE;
                }
                return objCollect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect12 : core.Unit.INSTANCE;
            // Variant 12 is the only case that uses RecentToolsCollector.
            case 12:
                RecentToolsCollector recentToolsCollector = new RecentToolsCollector(collector);
                Object objCollect13 = this.$this_transformLatest.collect(recentToolsCollector, continuation);
                if (objCollect13 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect13 = core.Unit.INSTANCE;
                }
                return objCollect13 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect13 : core.Unit.INSTANCE;
            // 13, 14 and 15 are the same numbers LedPrefs passes to mapLedPreferences for night
            // mode, speed and title, and here they pick the LED collectors in that same order.
            case 13:
                LedNightModeCollector ledNightModeCollector = new LedNightModeCollector(collector);
                Object objCollect14 = this.$this_transformLatest.collect(ledNightModeCollector, continuation);
                if (objCollect14 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect14 = core.Unit.INSTANCE;
                }
                return objCollect14 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect14 : core.Unit.INSTANCE;
            // Variant 14 selects LedSpeedCollector.
            case 14:
                LedSpeedCollector ledSpeedCollector = new LedSpeedCollector(collector);
                Object objCollect15 = this.$this_transformLatest.collect(ledSpeedCollector, continuation);
                if (objCollect15 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect15 = core.Unit.INSTANCE;
                }
                return objCollect15 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect15 : core.Unit.INSTANCE;
            // Variant 15 selects LedTitleCollector.
            case 15:
                LedTitleCollector ledTitleCollector = new LedTitleCollector(collector);
                Object objCollect16 = this.$this_transformLatest.collect(ledTitleCollector, continuation);
                if (objCollect16 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect16 = core.Unit.INSTANCE;
                }
                return objCollect16 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect16 : core.Unit.INSTANCE;
            // Cases 16 to 19 use the audio average, audio highest, visual average and visual
            // highest mappers, in that order.
            case 16:
                AudioAverageMapper audioAverageMapper = new AudioAverageMapper(collector);
                Object objCollect17 = this.$this_transformLatest.collect(audioAverageMapper, continuation);
                if (objCollect17 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect17 = core.Unit.INSTANCE;
                }
                return objCollect17 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect17 : core.Unit.INSTANCE;
            // Variant 17 selects AudioHighestMapper.
            case 17:
                AudioHighestMapper audioHighestMapper = new AudioHighestMapper(collector);
                Object objCollect18 = this.$this_transformLatest.collect(audioHighestMapper, continuation);
                if (objCollect18 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect18 = core.Unit.INSTANCE;
                }
                return objCollect18 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect18 : core.Unit.INSTANCE;
            // Variant 18 selects VisualAverageMapper.
            case 18:
                VisualAverageMapper visualAverageMapper = new VisualAverageMapper(collector);
                Object objCollect19 = this.$this_transformLatest.collect(visualAverageMapper, continuation);
                if (objCollect19 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect19 = core.Unit.INSTANCE;
                }
                return objCollect19 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect19 : core.Unit.INSTANCE;
            // Variant 19 selects VisualHighestMapper.
            case 19:
                VisualHighestMapper visualHighestMapper = new VisualHighestMapper(collector);
                Object objCollect20 = this.$this_transformLatest.collect(visualHighestMapper, continuation);
                if (objCollect20 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect20 = core.Unit.INSTANCE;
                }
                return objCollect20 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect20 : core.Unit.INSTANCE;
            // Variant 20 is the only case that uses NowVersionCodeCollector.
            case 20:
                NowVersionCodeCollector nowVersionCodeCollector = new NowVersionCodeCollector(collector);
                Object objCollect21 = this.$this_transformLatest.collect(nowVersionCodeCollector, continuation);
                if (objCollect21 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect21 = core.Unit.INSTANCE;
                }
                return objCollect21 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect21 : core.Unit.INSTANCE;
            // Variant 21 is the last numbered case and selects TimeLengthCollector.
            case 21:
                TimeLengthCollector timeLengthCollector = new TimeLengthCollector(collector);
                Object objCollect22 = this.$this_transformLatest.collect(timeLengthCollector, continuation);
                if (objCollect22 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect22 = core.Unit.INSTANCE;
                }
                return objCollect22 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect22 : core.Unit.INSTANCE;
            // Catches every other value, such as 22 or -1, so any such variant collects through
            // TimeSpaceCollector rather than failing.
            default:
                TimeSpaceCollector timeSpaceCollector = new TimeSpaceCollector(collector);
                Object objCollect23 = this.$this_transformLatest.collect(timeSpaceCollector, continuation);
                if (objCollect23 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect23 = core.Unit.INSTANCE;
                }
                return objCollect23 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect23 : core.Unit.INSTANCE;
        }
    }
}
