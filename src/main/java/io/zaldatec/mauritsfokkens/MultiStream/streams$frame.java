/*
 * Routes Kawa procedure calls to the streams module by selector number: each applyN method takes a
 * ModuleMethod with N arguments and calls either a static method of streams or an instance method
 * on $main, while the matching matchN method checks argument types first and stages them in a
 * CallContext. A successful match stores the procedure, the arguments and a pc equal to the
 * argument count, then returns 0; a mismatch returns a negative code. applyN casts the arguments
 * again and throws WrongType with the procedure name and argument position if a cast fails.
 * Selectors a switch does not list fall through to ModuleBody's own handling.
 */
package io.zaldatec.mauritsfokkens.MultiStream;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Maps Kawa module method selectors to the procedures of the streams module.
public class streams$frame extends ModuleBody
{
  /**
   * The streams instance that receives every call not routed to a static method; it must be
   * assigned before any such selector is applied, or the call fails with a NullPointerException.
   */
  streams $main;
  
  /**
   * Selectors 18, 22 and 25 run on $main; the others call static methods of streams. Selector 18
   * yields Values.empty because $define produces no value. Any selector not listed, such as 21
   * which takes one argument, goes to ModuleBody's default handling.
   */
  public Object apply0(ModuleMethod method) throws Throwable
  {
    Object result;
    switch (method.selector)
    {
    case 17: 
      result = streams.nullValue();
      break;
    case 18: 
      $main.$define();
      result = Values.empty;
      break;
    case 19: 
      result = streams.homeUrlValue();
      break;
    case 20: 
      result = streams.applyAppProperties();
      break;
    case 22: 
      result = $main.streams$Initialize();
      break;
    case 23: 
      result = streams.applyWebViewerProperties();
      break;
    case 24: 
      result = streams.applyWebViewerProperties2();
      break;
    case 25: 
      result = $main.Web_Viewer1$PageLoaded();
      break;
    case 26: 
      result = streams.applyNotifierTitleColor();
      break;
    case 27: 
      result = streams.applyNotifierTitleColor2();
      break;
    case 29: 
      result = streams.applyActivityStarterProperties();
      break;
    case 30: 
      result = streams.applyActivityStarterProperties2();
      break;
    default: 
      result = super.apply0(method);
    }
    return result;
  }
  
  /**
   * Each zero-argument selector accepts with no checks: it records the procedure, sets pc to 0 and
   * returns 0. This switch lists the same selectors as apply0, so a selector added to one must be
   * added to the other or ModuleBody's default handles it.
   */
  public int match0(ModuleMethod proc, CallContext context)
  {
    int i;
    switch (proc.selector)
    {
    case 17: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    // 18 and 22 share one branch; its body is the same as the separate branches around it.
    case 18: 
    case 22: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 19: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 20: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 23: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 24: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 25: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 26: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 27: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 29: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    case 30: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      break;
    default: 
      i = super.match0(proc, context);
    }
    return i;
  }
  
  /**
   * Selectors 4 and 6 cast their argument to Symbol and raise WrongType naming the procedure and
   * position 1 on failure. Selector 4 also appears in apply2, where a second value is passed on to
   * lookupInFormEnvironment.
   */
  public Object apply1(ModuleMethod method, Object arg)
  {
    try
    {
      Object result;
      switch (method.selector)
      {
      case 21: 
        result = streams.appendToHomeUrl(arg);
        break;
      case 4: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol) arg;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        result = $main.lookupInFormEnvironment(symbol);
        break;
      }
      case 6: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol) arg;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        // The Java boolean is boxed to the shared Boolean constants for the caller.
        result = $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        break;
      }
      case 11: 
        $main.addToFormDoAfterCreation(arg);
        result = Values.empty;
        break;
      case 12: 
        $main.sendError(arg);
        result = Values.empty;
        break;
      // processException receives arg without a cast here; match1 is where a non-Throwable is
      // rejected.
      case 13: 
        $main.processException(arg);
        result = Values.empty;
        break;
      case 2: 
        $main.androidLogForm(arg);
        result = Values.empty;
        break;
      case 1: 
        result = $main.getSimpleName(arg);
        break;
      default: 
        result = super.apply1(method, arg);
      }
      return result;
    }
    catch (Throwable thrown)
    {
      // Any failure, including a WrongType from the casts above, leaves through rethrow$ unchanged
      // rather than wrapped.
      throw rethrow$(thrown);
    }
  }
  
  /**
   * Records one argument with pc 1 when it passes the type check. Selectors 4 and 6 require a
   * Symbol and 13 requires a Throwable; the rest accept any value.
   */
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    int i;
    switch (proc.selector)
    {
    case 1: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      break;
    case 21: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      break;
    case 2: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      break;
    case 4: 
      if (!(value1 instanceof Symbol))
      {
        // A failed check returns a negative code and leaves context untouched; selectors without a
        // check accept any value, including null.
        i = -786431;
      }
      else
      {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        i = 0;
      }
      break;
    case 6: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
      }
      else
      {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        i = 0;
      }
      break;
    case 11: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      break;
    case 12: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      break;
    case 13: 
      if (!(value1 instanceof Throwable))
      {
        i = -786431;
      }
      else
      {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        i = 0;
      }
      break;
    default: 
      i = super.match1(proc, value1, context);
    }
    return i;
  }
  
  /**
   * Selectors 16, 28, 8 and 10 pass both arguments as they are; 3, 4 and 7 first cast arg1 to
   * Symbol and report position 1 through WrongType. Calls whose target produces no value return
   * Values.empty.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
  {
    try
    {
      Object result;
      switch (method.selector)
      {
      case 16: 
        result = $main.lookupHandler(arg1, arg2);
        break;
      case 28: 
        result = $main.Notifier1$GotCustomChooseDialog(arg1, arg2);
        break;
      case 3: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol) arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        $main.addToFormEnvironment(symbol, arg2);
        result = Values.empty;
        break;
      }
      case 4: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol) arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        result = $main.lookupInFormEnvironment(symbol, arg2);
        break;
      }
      case 7: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol) arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        $main.addToGlobalVarEnvironment(symbol, arg2);
        result = Values.empty;
        break;
      }
      case 8: 
        $main.addToEvents(arg1, arg2);
        result = Values.empty;
        break;
      case 10: 
        $main.addToGlobalVars(arg1, arg2);
        result = Values.empty;
        break;
      default: 
        result = super.apply2(method, arg1, arg2);
      }
      return result;
    }
    catch (Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }
  
  /**
   * Mirrors apply2: both values are stored and pc becomes 2, except that 3, 4 and 7 return -786431
   * without storing anything when value1 is not a Symbol.
   */
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
  {
    int i;
    switch (proc.selector)
    {
    case 16: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      break;
    case 28: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      break;
    case 3: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
      }
      else
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        i = 0;
      }
      break;
    case 4: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
      }
      else
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        i = 0;
      }
      break;
    case 7: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
      }
      else
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        i = 0;
      }
      break;
    case 8: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      break;
    case 10: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      break;
    default: 
      i = super.match2(proc, value1, value2, context);
    }
    return i;
  }
  
  /**
   * Selector 14 casts all four arguments to Component, String, String and Object[] and returns
   * dispatchEvent's result as a Boolean; 15 casts arguments 1, 2 and 4 and turns argument 3 into a
   * boolean; 9 passes everything unchecked.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    try
    {
      Object result;
      switch (method.selector)
      {
      case 15: 
      {
        Component component;
        try
        {
          component = (Component) arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try
        {
          eventName = (String) arg2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        // The comparison is by identity with Boolean.FALSE, so null or any non-Boolean value also
        // counts as true.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        Object[] args;
        try
        {
          args = (Object[]) arg4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        $main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        result = Values.empty;
        break;
      }
      case 9: 
        $main.addToComponents(arg1, arg2, arg3, arg4);
        result = Values.empty;
        break;
      case 14: 
      {
        Component component;
        try
        {
          component = (Component) arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try
        {
          componentName = (String) arg2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try
        {
          eventName = (String) arg3;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try
        {
          args = (Object[]) arg4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        result = $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        break;
      }
      default: 
        result = super.apply4(method, arg1, arg2, arg3, arg4);
      }
      return result;
    }
    catch (Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }
  
  /**
   * Arguments are checked left to right and the first failure returns at once, with a code that
   * differs per position: -786431 for the first, -786430 for the second, -786429 for the third,
   * -786428 for the fourth. Earlier slots may already be written when a later check fails; for
   * example selector 14 given a Component and a non-String second argument stores value1 and then
   * returns -786430. proc and pc are set only on success.
   */
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    int i;
    switch (proc.selector)
    {
    case 15: 
      if (!(value1 instanceof Component))
      {
        i = -786431;
      }
      else
      {
        context.value1 = value1;
        if (!(value2 instanceof String))
        {
          i = -786430;
        }
        else
        {
          context.value2 = value2;
          // The third argument of selector 15 has no check: any value but #f counts as true.
          context.value3 = value3;
          if (!(value4 instanceof Object[]))
          {
            i = -786428;
          }
          else
          {
            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            i = 0;
          }
        }
      }
      break;
    // Selector 9 accepts any four values, leaving type handling to addToComponents.
    case 9: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      i = 0;
      break;
    case 14: 
      if (!(value1 instanceof Component))
      {
        i = -786431;
      }
      else
      {
        context.value1 = value1;
        if (!(value2 instanceof String))
        {
          i = -786430;
        }
        else
        {
          context.value2 = value2;
          if (!(value3 instanceof String))
          {
            i = -786429;
          }
          else
          {
            context.value3 = value3;
            if (!(value4 instanceof Object[]))
            {
              i = -786428;
            }
            else
            {
              context.value4 = value4;
              context.proc = proc;
              context.pc = 4;
              i = 0;
            }
          }
        }
      }
      break;
    default: 
      i = super.match4(proc, value1, value2, value3, value4, context);
    }
    return i;
  }
  
  // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so any throwable passes through as it is; the method
    // never returns normally, and its RuntimeException return type only lets callers write throw
    // rethrow$(...) so the compiler sees that the branch ends.
    throw (T) thrown;
  }
}
