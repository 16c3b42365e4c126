package com.android.launcher3;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Builds a user agent string from {@link Token tokens} written as name/value pairs.
 */
public class UserAgent implements UserAgentProvider {
  public final String baseUserAgent;
  public final TokenStore tokens;

  public UserAgent(Set<Token> baseTokens, TokenStore tokens) {
    this.baseUserAgent = joinTokens(baseTokens);
    this.tokens = tokens;
  }

  /**
   * Joins tokens as "name/value" separated by single spaces, with no trailing space. An empty set
   * gives "".
   */
  public static String joinTokens(Set<Token> tokens) {
    StringBuilder builder = new StringBuilder();

    for (Iterator<Token> iterator = tokens.iterator(); iterator.hasNext();) {
      Token next = iterator.next();

      builder.append(next.getName()).append('/').append(next.getValue());

      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  @Override
  public String userAgent() {
    Set<Token> current;
    // The lock is held until the string is built, so no token is added or removed meanwhile.
    synchronized (this.tokens.values) {
      current = Collections.unmodifiableSet(this.tokens.values);
      // With no extra tokens the base string is returned unchanged. Otherwise the extra tokens
      // follow it after one space.
      if (current.isEmpty()) {
        return this.baseUserAgent;
      } else {
        return this.baseUserAgent + ' ' + joinTokens(current);
      }
    }
  }
}
