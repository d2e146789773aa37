package talkmodel

/** The talk server's ring tone of the user. */
class RingTone(@JvmField val id: String, @JvmField val trackId: String, @JvmField val title: String, @JvmField val artist: String)

/** The talk server's ringback tone of the user. */
class RingbackTone(@JvmField val id: String, @JvmField val trackId: String, @JvmField val title: String, @JvmField val artist: String)
