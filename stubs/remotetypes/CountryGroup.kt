// Stand-in for a type of the remote services (which can't be had).
package remotetypes

enum class CountryGroup { EUROPEAN_ECONOMIC_AREA }
