package sticker

/** A sticker composed of others, known by its combination id. */
class CombinationSticker(@JvmField val combinationId: String, @JvmField val stickerId: String)
