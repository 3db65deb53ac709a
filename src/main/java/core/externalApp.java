package core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;


public class externalApp extends util 
{
    public static void getApp(String call) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
        String parts[] = call.split("#");
        
//      class name - parts[0]
//      method name - parts[1]
//      parts[2] holds the argument after the first space
        String words[] = parts[2].split(" ");

//      the method takes a single String parameter
        Class[] paramTypes = {String.class};
        Object[] params = {words[1]};

        
        Class klass = Class.forName (parts[0]);
        Object theObject = klass.newInstance();
        Method method = klass.getMethod(parts[1], paramTypes);
        Object result = method.invoke (theObject, params);
        
        System.out.println(result);
    }
    
}
