// Not part of the build (tools/exclude.txt, permanent): library code that the decompiler merged into CompatWrapper
// (ContentInfoCompat and its builders, the input-content holders, DrawerLayout's and SwipeDismissBehavior's accessibility
// actions, ProfileInstallReceiver's result, Glide's cross-fade transition factory, ZXing's UPC-A writer and Reed-Solomon
// decoder, the window-insets listeners of AppBarLayout, CollapsingToolbarLayout and the bottom-sheet dialog, a zoom helper).
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs these kinds: the app's own kinds (the colour and RMB input listeners) stay in the class.

import accessibility.NodeInfoWrapper
import app.accessibility.NodeProviderBridge
import app.accessibility.NodeProviderExtras
import accessibility.ViewAction
import androidx.core.view.I0_2
import androidx.core.view.I_2
import androidx.core.view.J_2
import androidx.core.view.g_2
import androidx.core.view.j_2
import androidx.core.view.z_2
import barcode.Ean13Encoder
import callback.TextCallback
import com.google.zxing.i_2
import content.ContentInfoBuilders
import defaults.SharedInstances
import grid.BitGrid
import input.PlatformInputContent
import legacy.LegacyInputContent
import reedsolomon.GaloisField
import reedsolomon.GaloisPoly
import result.ResultCallback
import sheet.InsetsCallback
import sheet.SheetDialog
import util.ObjectUtils
import zoom.ZoomController
import kotlin.text.p_2
    androidx.core.view.i_2 {
    // Map
    constructor(options: com.bumptech.glide.g_2) {
        kind = 29
        // The map is copied before being wrapped, so later changes to options.a are not seen here.
        target = Collections.unmodifiableMap(HashMap(options.a))
    }

    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            // Kind 15 holds a nested kind 8 wrapper over the decoder field, which correctErrors
            // casts back to GaloisField.
            15 -> CompatWrapper(GaloisField.DECODER_FIELD, 8)
            16 -> Ean13Encoder(0)
            21 -> SharedInstances.DEFAULT
            27 -> LinkedHashMap<Any, Any>()
            // 26+ 走现有的 NodeProviderExtras
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NodeProviderExtras(this)
            } else {
                NodeProviderBridge(this)
            }
        }
    }

    constructor(linkUri: Uri?, description: ClipDescription?, linkUri1: Uri?) {
        kind = 7
        // The platform class is used from API 25; earlier levels use the legacy holder.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            PlatformInputContent(linkUri, description, linkUri1)
        } else {
            LegacyInputContent(linkUri, description, linkUri1, 2, false
            )
        }
    }
    constructor(clip: ClipData, source: Int) {
        kind = 23
        // Kind 23 holds a ContentInfo.Builder; e, i, l and build all expect it.
        target = ContentInfoBuilders.createContentInfoBuilder(clip, source)
    }

    override fun a(): ClipData {
        // Requires kind 24, where target is a ContentInfo.
        return (target as ContentInfo).clip
    }

    override fun perform(view: View): Boolean {
        var handled = true
        var rtl = 0
        when (kind) {
            9 -> {
                val drawerLayout = target as DrawerLayout
                if (DrawerLayout.n(view) && drawerLayout.i(view) != 2) {
                    drawerLayout.b(view, true)
                } else {
                    handled = false
                }
                return handled
            }
            else -> {
                val behavior = target as SwipeDismissBehavior<*>
                if (behavior.w(view)) {
                    if (J_2.d(view) == 1) {
                        rtl = 1
                    }
                    val direction = behavior.e
                    // 按滑动方向与布局方向把视图移出可见区域
                    view.offsetLeftAndRight(
                        if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) -view.width else view.width
                    )
                    // The view is also made fully transparent, so it is hidden even if its offset
                    // still overlaps the screen.
                    view.alpha = 0.0f
                } else {
                    handled = false
                }
                return handled
            }
        }
    }

    override fun build(): j_2 {
        // The built ContentInfo is wrapped as kind 24, so a, f, h and j can read it.
        return j_2(CompatWrapper((target as ContentInfo.Builder).build()))
    }

    override fun setResult(resultCode: Int, data: Serializable?) {
        when (resultCode) {
            6 -> {
                val e = data as Throwable?
            }

            7 -> {
                val e = data as Throwable?
            }

            8 -> {
                val e = data as Throwable?
            }
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }
    override fun e(extras: Bundle?) {
        // Requires kind 23, where target is a ContentInfo.Builder.
        ContentInfoBuilders.applyExtras(target as ContentInfo.Builder, extras)
    }

    override fun f(): Int {
        return (target as ContentInfo).flags
    }

    override fun getCacheFor(dataSource: DataSource): LoadTransition {
        // Results served from the memory cache are shown with no transition.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return StaticTransition.NONE
        }

        // Outside the memory cache one AnimatedTransition is created lazily in target and then
        // reused; target must be null or already hold that type.
        if ((target as AnimatedTransition?) == null) {
            target = AnimatedTransition()
        }
        return target as AnimatedTransition
    }

    override fun h(): ContentInfo {
        return target as ContentInfo
    }

    override fun i(linkUri: Uri?) {
        ContentInfoBuilders.applyLinkUri(target as ContentInfo.Builder, linkUri)
    }

    override fun j(): Int {
        return (target as ContentInfo).source
    }

    override fun k(
        contents: String,
        format: BarcodeFormat,
        hints: EnumMap<*, *>?
    ): BitGrid? {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is EAN-13 with a leading zero, so "036000291452" is encoded as "0036000291452".
        return (target as Ean13Encoder).k("0$contents", BarcodeFormat.EAN_13, hints)
    }

    override fun l(flags: Int) {
        ContentInfoBuilders.applyFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * mode 为 0 时校正全部码字，否则只校正 mode 对应的奇数或偶数位码字
     */
    @Throws(ChecksumException::class)
    fun correctCodewords(codewordBytes: ByteArray, start: Int, dataCodewords: Int, ecCodewords: Int, mode: Int): Int {
        val codewords = dataCodewords + ecCodewords
        val divisor = if (mode == 0) 1 else 2
        val codewordsInts = IntArray(codewords / divisor)
        for (i in 0 until codewords) {
            // With mode 1 only even indices are taken, and with mode 2 only odd ones, so 26
            // codewords give 13 values and half the EC count.
            if (mode == 0 || i % 2 == mode - 1) {
                codewordsInts[i / divisor] = codewordBytes[i + start].toInt() and 0xff
            }
        }
        // The target must be a CompatWrapper whose target is a GaloisField, as built by kind 15.
        val errorsCorrected = try {
            (target as CompatWrapper).correctErrors(codewordsInts, ecCodewords / divisor)
        } catch (e: ReedSolomonException) {
            // Decoding failure is reported as a checksum error to the caller.
            throw ChecksumException.getChecksumInstance()
        }
        // Only data codewords are written back; corrected EC bytes are discarded.
        for (i in 0 until dataCodewords) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = codewordsInts[i / divisor].toByte()
            }
        }
        return errorsCorrected
    }

    open fun lookupEmpty(rootIndex: Int): NodeInfoWrapper? {
        return null
    }

    /**
     * Reed-Solomon 纠错，直接修改 dataWords，返回纠正的错误个数
     */
    @Throws(ReedSolomonException::class)
    fun correctErrors(dataWords: IntArray, numECCodewords: Int): Int {
        var coefficients = dataWords
        if (dataWords.isEmpty()) {
            throw IllegalArgumentException()
        }
        val numDataCodewords = dataWords.size

        // 去掉高位的前导零
        if (numDataCodewords > 1 && dataWords[0] == 0) {
            // Leading zeros are dropped only from the copy used for evaluation; dataWords keeps
            // its length, so error positions below are still counted from its end.
            var firstNonZero = 1
            while (firstNonZero < numDataCodewords && dataWords[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == numDataCodewords) {
                coefficients = intArrayOf(0)
            } else {
                val remaining = numDataCodewords - firstNonZero
                coefficients = IntArray(remaining)
                System.arraycopy(dataWords, firstNonZero, coefficients, 0, remaining)
            }
        }

        var noError = true
        // 计算伴随式
        val dataMatrix = IntArray(numECCodewords)
        val field = target as GaloisField
        for (i in 0 until numECCodewords) {
            // Syndrome i is the received polynomial evaluated at alpha^(generatorBase + i);
            // evaluating at 0 gives the constant term, and at 1 gives the XOR of all coefficients.
            val point = field.expTable[field.generatorBase + i]
            var eval: Int
            if (point == 0) {
                eval = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                eval = 0
                for (coefficient in coefficients) {
                    eval = eval xor coefficient
                }
            } else {
                eval = coefficients[0]
                for (j in 1 until coefficients.size) {
                    eval = field.multiply(point, eval) xor coefficients[j]
                }
            }
            // Syndromes are stored in reverse so that index 0 holds the highest-degree
            // coefficient, as GaloisPoly expects.
            dataMatrix[numECCodewords - 1 - i] = eval
            if (eval != 0) {
                noError = false
            }
        }
        if (noError) {
            // All syndromes are zero, so dataWords is returned unchanged.
            return 0
        }
        val syndrome = GaloisPoly(field, dataMatrix)

        // 欧几里得算法求错误定位多项式与错误值多项式
        var rLast = syndrome
        var r = field.buildMonomial(numECCodewords, 1)
        if (r.degree() >= rLast.degree()) {
            val temp = r
            r = rLast
            rLast = temp
        }

        var tLast = field.zero
        var t = field.one
        // Division stops once deg r < numECCodewords / 2; with 10 EC codewords it ends when r has
        // degree 4 or lower.
        while (2 * r.degree() >= numECCodewords) {

            // 不断分割计算余数，直到余数小于ECC计算位的一半
            if (r.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val dividedTerm = r.coefficient(r.degree())
            val divider = field.inverse(dividedTerm)
            var minPolyR = field.zero
            while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                val degreeDiff = rLast.degree() - r.degree()
                val scale = field.multiply(rLast.coefficient(rLast.degree()), divider)
                minPolyR = minPolyR.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))
            }
            val newT = minPolyR.multiply(t).addOrSubtract(tLast)

            if (rLast.degree() >= r.degree()) {
                throw IllegalStateException(
                    "Division algorithm failed to reduce polynomial? r: $rLast, rLast: $r"
                )
            }
            val temp = rLast
            rLast = r
            r = temp
            tLast = t
            t = newT
        }
        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)

        val sigma = t.multiplyScalar(inverse)
        val omega = r.multiplyScalar(inverse)

        // 错误位置
        val numErrors = sigma.degree()
        val errorLocations: IntArray
        if (numErrors == 1) {
            // With one error sigma is 1 + c*x, and c is the error location itself, so no root
            // search is needed.
            errorLocations = intArrayOf(sigma.coefficient(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var candidate = 1
            // Every nonzero field element is tried as a root; each root's inverse is an error
            // location, and finding fewer roots than the degree makes the codeword uncorrectable.
            while (candidate < field.size && found < numErrors) {
                if (sigma.evaluateAt(candidate) == 0) {
                    errorLocations[found] = field.inverse(candidate)
                    found++
                }
                candidate++
            }
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        // 错误值
        val count = errorLocations.size
        val errorMagnitudes = IntArray(count)
        for (i in 0 until count) {
            val xiInverse = field.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until count) {
                if (i != j) {
                    val term = field.multiply(errorLocations[j], xiInverse)
                    // In a field of characteristic 2, addition is XOR, so this flips bit 0 of term
                    // to give 1 + X_j/X_i; the product of these is the denominator of the Forney
                    // formula.
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            errorMagnitudes[i] = magnitude
            // With a nonzero generator base the Forney value needs one more factor of X_i^-1.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse)
            }
        }

        for (pos in errorLocations.indices) {
            val last = dataWords.size - 1
            val location = errorLocations[pos]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // A location alpha^e marks the codeword e places before the last one; a negative index
            // means the location lies outside this block.
            val position = last - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            dataWords[position] = dataWords[position] xor errorMagnitudes[pos]
        }
        return errorLocations.size
    }
    override fun onApplyWindowInsets(v: View, insets: I0_2): I0_2 {
        when (kind) {
            18 -> {
                var insets2: I0_2? = insets
                val appBarLayout = target as AppBarLayout
                // 检查是否应该处理这个insets
                if (!I_2.b(appBarLayout)) {
                    // 不处理时记录为 null
                    insets2 = null
                }

                // 更新topInset
                if (!ObjectUtils.areEqual(appBarLayout.h, insets2)) {
                    appBarLayout.h = insets2

                    // 更新willNotDraw状态
                    val shouldDraw = appBarLayout.w != null && appBarLayout.topInset > 0
                    appBarLayout.setWillNotDraw(!shouldDraw)
                    appBarLayout.requestLayout()
                }

                // 原样返回insets
                return insets
            }

            19 -> {
                var insets2: I0_2? = insets
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                // 检查是否应该处理这个insets
                if (!I_2.b(collapsingToolbarLayout)) {
                    // 不处理时记录为 null
                    insets2 = null
                }

                // 更新topInset
                if (!ObjectUtils.areEqual(collapsingToolbarLayout.B, insets2)) {
                    collapsingToolbarLayout.B = insets2

                    collapsingToolbarLayout.requestLayout()
                }

                // 返回消费后的insets
                return insets.a.c()
            }

            else -> {
                val delegate = target as SheetDialog
                if (delegate.insetsCallback != null) {
                    // The previous callback is removed before it is replaced, so the list never
                    // holds stale insets.
                    delegate.behavior.Y.remove(delegate.insetsCallback)
                }
                delegate.insetsCallback = InsetsCallback(delegate.contentView, insets)
                delegate.insetsCallback.setWindow(delegate.window)
                val behavior = delegate.behavior
                val callback = delegate.insetsCallback
                val list = behavior.Y
                // The contains check keeps the callback from being added twice.
                if (!list.contains(callback)) {
                    list.add(callback)
                }
                return insets
            }
        }
    }

    open fun findEmpty(a: Int): NodeInfoWrapper? {
        return null
    }

    fun scaleBy(scaleFactor: Float, midX: Float, midY: Float) {
        val zoomable = target as ZoomController
        val curZoom = zoomable.currentScale()
        // Zooming out is always allowed, but zooming in only while below maxScale; one step can
        // still pass it, for example 2.9 times 1.2 gives 3.48 against a maximum of 3.
        if (curZoom < zoomable.maxScale || scaleFactor < 1.0f) {
            zoomable.scaleMatrix.postScale(scaleFactor, scaleFactor, midX, midY)
            zoomable.applyScaleMatrix()
        }
    }
