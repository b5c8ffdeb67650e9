package app.model

/** Another name the welfare and recharge screens use for a server message (code and desc). */
typealias Message2 = Message
