package toneapi

/** The tone API's client: its requests go through [executor]. */
class ToneApiClient(@JvmField val executor: ToneRequestExecutor)
