package org.telmeto.ci.sdk.util;

import java.util.regex.Pattern;

public final class Validator {

    private static final String IDENTIFIERS = "[0-9A-Za-z-]+(?:\\.[0-9A-Za-z-]+)*";
    private static final String PART = "(?:\\d+|[xX*])";
    /**
     * A version has one to three parts, each a number, x, X or *, as in 1.x or
     * v1.2.3-beta.1+build.5. A fourth part fails.
     */
    private static final String VERSION = "v?" + PART + "(?:\\." + PART + "){0,2}"
            + "(?:-" + IDENTIFIERS + ")?(?:\\+" + IDENTIFIERS + ")?";
    /**
     * A hyphen range needs whitespace around the dash. Without it the text can only match as a
     * single comparison.
     */
    private static final String COMPARISON = "(?:" + VERSION + "\\s+-\\s+" + VERSION
            + "|(?:!=|>=|<=|=|>|<|~|\\^)?\\s*" + VERSION + ")";
    private static final Pattern AND_GROUP =
            Pattern.compile("\\s*" + COMPARISON + "(?:(?:\\s*,\\s*|\\s+)" + COMPARISON + ")*\\s*");

    private Validator() {}

    /**
     * Check a SemVer constraint: comparisons joined by {@code ,} or a space (and) and by {@code ||} (or)
     * @param constraint The constraint to check
     * @throws IllegalArgumentException if the constraint is not valid
     */
    public static void validateSemver(String constraint) {
        // Limit -1 keeps trailing empty groups, so "1.2.3 ||" fails. An empty constraint splits to
        // one empty group and also fails.
        for (String group : constraint.split("\\|\\|", -1)) {
            if (!AND_GROUP.matcher(group).matches()) {
                throw new IllegalArgumentException("Invalid SemVer constraint: " + constraint);
            }
        }
    }
}
