package core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;


public class externalApp extends util 
{
    public static void getApp(String aragorn) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
        String frodo = aragorn;
        String sam[] = frodo.split("#");
        
//      class name - sam[0]
//      method name - sam[1]
//      sam[2] holds the argument after the first space
        String pippin[] = sam[2].split(" ");

//      the method takes a single String parameter
        Class[] ring = {String.class};
        Object[] params = {new String(pippin[1])};

        
        Class klass = Class.forName (sam[0]);
        Object theObject = klass.newInstance();
        Method method = klass.getMethod(sam[1], ring);
        Object result = method.invoke (theObject, params);
        
        System.out.println(result);
    }
    
}
