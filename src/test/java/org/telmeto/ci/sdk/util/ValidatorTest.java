/*
 * Runs Validator.validateSemver over constraints it must accept and ones it must reject, and
 * checks that each rejection's message contains the offending input. Refusals cover a bare word, a
 * non-numeric version, empty input, an empty || branch and a four-part version.
 */
package org.telmeto.ci.sdk.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidatorTest {

    @Test
    void semverConstraints() {
        for (String accepted : new String[] {">= 1.2.0, < 2.0.0", ">= 1.2 < 3.0.0 || >= 4.2.3", "~1.2.x", "^1.2.3",
                "1.x", "1.2.3", "1.2 - 1.4.5", "!=v1.2.3-beta.1+build.5"}) {
            assertDoesNotThrow(() -> Validator.validateSemver(accepted), accepted);
        }
        for (String refused : new String[] {"latest", ">= abc", "", "1.2.3 ||", "1.2.3.4"}) {
            IllegalArgumentException error =
                    assertThrows(IllegalArgumentException.class, () -> Validator.validateSemver(refused), refused);
            assertTrue(error.getMessage().contains(refused));
        }
    }
}
