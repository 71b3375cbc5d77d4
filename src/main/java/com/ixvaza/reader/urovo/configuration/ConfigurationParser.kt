/*
 * Contract for turning a stream into a ReaderConfig, where failure is reported as the Error
 * singleton result instead of a thrown exception.
 */
package com.ixvaza.reader.urovo.configuration

import com.ixvaza.reader.model.config.ReaderConfig
import java.io.InputStream

public interface ConfigurationParser {
    public sealed class ParseResult {
        public class Completed(
            public val readerConfig: ReaderConfig
        ) : ParseResult()

        public object Error : ParseResult()
    }

    public fun parse(anInputStream: InputStream): ParseResult
}
