package decorator

/**
 * 二维码白边装饰: each MarginDecorator in the list that MediaWorkTask (type 16) builds adds one
 * 16 px white frame around the encoded QR bitmap; the frame is drawn by that loop.
 */
class MarginDecorator
