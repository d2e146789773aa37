package values

/** A value a factory provides. */
class ProvidedValue
