package com.drameto.small.repo

/**
 * 色盲检测：题目全部在运行时绘制，没有要读取的数据；the test's types live here.
 */
class ColorBlindnessRepo {

    /**
     * 红绿色盲、蓝黄色盲. Declaration order fixes each constant's ordinal.
     */
    enum class BlindnessType {
        RED_GREEN,
        BLUE_YELLOW
    }
}
