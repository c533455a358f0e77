package listener

/**
 * CustomLevelView 的水平监听：设置后，气泡居中时震动提示。
 */
interface LevelListener
