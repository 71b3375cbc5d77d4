/*
 * Gives access to a Token: fetch it, test scopes, refresh it.
 */
package app.text.charset;

import auth.Token;

public interface TokenProvider {
    Token getToken();

    boolean hasScopes(Token.Scope... scopeArr);

    Token refreshToken();
}
