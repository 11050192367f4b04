package collection;

import java.util.HashMap;

public class SimpleArrayMap extends HashMap {
}
