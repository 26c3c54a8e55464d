package com.syrinex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class StreamUtilsTest {

    @Test
    public void splitsOutsideQuotesOnlyAndDropsEmptyPieces() {
        assertEquals(Arrays.asList("a", "\"b;c\"", "d"), StreamUtils.splitRespectingQuotes(" a ;\"b;c\";;d", ';'));
    }
}
