package jp.cytaro.firenze.employeeidcard

/**
 * Whether a logo is present or not
 */
private object HasLogo : (String) -> Boolean {
    /**
     * Whitespace-only values count as no logo, not just the empty string.
     */
    override fun invoke(value: String): Boolean {
        //if blank, there is no logo
        return value.isNotBlank()
    }
}
