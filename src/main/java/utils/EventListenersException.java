/*
 * Checked exception carrying the user-facing message for rejected edge input.
 */
package utils;

public class EventListenersException extends Exception{
  public EventListenersException(String msg){
    super(msg);
  }
}
