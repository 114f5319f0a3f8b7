/*
 * Shared base holding presentation names compared against submitted screens.
 */
package be.TALSAZA.webclient;

public abstract class UsersFunction extends ASPLWebClientFunction {

  static final String UsersSelect = "UsersSelectPresentation";
  static final String UsersVoid = "UsersVoidPresentation";
    
}
