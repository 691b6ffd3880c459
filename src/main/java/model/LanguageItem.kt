package model

/** A language offered on the language screen: its own name, its English name, code and flag. */
class LanguageItem(val name: String, val englishName: String, val code: String, val flag: Int)
