/*
 * Keeps named GenericNodeRealizer configurations, each built by createConfig from a map keyed by
 * Class objects that holds up to seventeen implementations. register stores a configuration under
 * a name, getRealizer reads one implementation back, and setConfig attaches a stored configuration
 * to a realizer and then runs refresh on it. The seventeen Class objects are fetched on first use
 * and cached in static fields of GenericNodeRealizer, which getRealizer and createConfig share.
 * applyNewConfig builds and applies a configuration without storing it.
 */
package app.table;

import a.j.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerRegistry {
    /**
     * Named "DEFAULT" and built in the constructor; it is never put into configMap, so
     * getConfig("DEFAULT") throws unless a configuration of that name is registered.
     */
    private final NodeRealizerConfig defaultConfig;

    /**
     * Maps each name to its NodeRealizerConfig; register replaces an entry with the same name and
     * remove deletes it.
     */
    Map configMap;

    /**
     * Read-only live view of configMap's key set, so names follow register and remove; it stays
     * tied to the map the constructor created, so reassigning configMap would leave it showing the
     * old map.
     */
    Set configNames;
    private static final long key =
            KeyBuilder.createRange(6658250496584666258L, 848917226387367347L, null).advance(4284559068899L);

    /**
     * A fresh empty HashMap; register and applyNewConfig read such a map by its Class keys.
     */
    public Map createMap() {
        return new HashMap();
    }

    /**
     * The configuration is built now, so later changes to map are not seen. Realizers already
     * using an older configuration of this name keep that object; a later setConfig with the name
     * finds a different object and refreshes them.
     */
    public void register(String name, Map map) {
        NodeRealizerConfig nodeRealizerConfig = createConfig(name, map);
        this.configMap.put(name, nodeRealizerConfig);
    }

    /**
     * Looks up the implementation stored for cls in the named configuration. The class is
     * matched by identity against the seventeen cached classes, so a subclass or a differently
     * loaded class never matches. Returns null when the name is unknown, when cls matches none of
     * them, or when the configuration has no implementation for it.
     */
    public Object getRealizer(String name, Class cls) {
        Class cls2;
        Class cls3;
        Class cls4;
        Class cls5;
        Class cls6;
        Class cls7;
        Class cls8;
        Class cls9;
        Class cls10;
        Class cls11;
        Class cls12;
        Class cls13;
        Class cls14;
        Class cls15;
        Class cls16;
        Class cls17;
        Class cls18;
        long l = key ^ 0x6eb7970f03a1L;
        // Unknown names give null here, unlike getConfig, which throws.
        NodeRealizerConfig nodeRealizerConfig = (NodeRealizerConfig) this.configMap.get(name);
        if (nodeRealizerConfig == null) {
            return null;
        }
        // Each Class is fetched through classForName only while its cached field is null, then
        // kept there; since the chain stops at the first match, classes further down stay
        // unfetched until a lookup or createConfig reaches them.
        if (GenericNodeRealizer.bVClass == null) {
            cls2 = GenericNodeRealizer.bVClass = GenericNodeRealizer.classForName("a.j.bV");
        } else {
            cls2 = GenericNodeRealizer.bVClass;
        }
        // Checks run in the same fixed order as in createConfig; a match returns that
        // configuration's field, which is null when the map given to register lacked that key.
        if (cls == cls2) {
            return nodeRealizerConfig.bVImpl;
        } else if (GenericNodeRealizer.azClass == null) {
            cls3 = GenericNodeRealizer.azClass = GenericNodeRealizer.classForName("a.j.az");
        } else {
            cls3 = GenericNodeRealizer.azClass;
        }
        if (cls == cls3) {
            return nodeRealizerConfig.azImpl;
        } else if (GenericNodeRealizer.ekClass == null) {
            cls4 = GenericNodeRealizer.ekClass = GenericNodeRealizer.classForName("a.j.ek");
        } else {
            cls4 = GenericNodeRealizer.ekClass;
        }
        if (cls == cls4) {
            return nodeRealizerConfig.ekImpl;
        } else if (GenericNodeRealizer.h2Class == null) {
            cls5 = GenericNodeRealizer.h2Class = GenericNodeRealizer.classForName("a.j.h2");
        } else {
            cls5 = GenericNodeRealizer.h2Class;
        }
        if (cls == cls5) {
            return nodeRealizerConfig.h2Impl;
        } else if (GenericNodeRealizer.g0Class == null) {
            cls6 = GenericNodeRealizer.g0Class = GenericNodeRealizer.classForName("a.j.g0");
        } else {
            cls6 = GenericNodeRealizer.g0Class;
        }
        if (cls == cls6) {
            return nodeRealizerConfig.g0Impl;
        } else if (GenericNodeRealizer.j_Class == null) {
            cls7 = GenericNodeRealizer.j_Class = GenericNodeRealizer.classForName("a.j.j_");
        } else {
            cls7 = GenericNodeRealizer.j_Class;
        }
        if (cls == cls7) {
            return nodeRealizerConfig.j_Impl;
        } else if (GenericNodeRealizer.hKClass == null) {
            cls8 = GenericNodeRealizer.hKClass = GenericNodeRealizer.classForName("a.j.hK");
        } else {
            cls8 = GenericNodeRealizer.hKClass;
        }
        if (cls == cls8) {
            return nodeRealizerConfig.hKImpl;
        } else if (GenericNodeRealizer.aXClass == null) {
            cls9 = GenericNodeRealizer.aXClass = GenericNodeRealizer.classForName("a.j.aX");
        } else {
            cls9 = GenericNodeRealizer.aXClass;
        }
        if (cls == cls9) {
            return nodeRealizerConfig.aXImpl;
        } else if (GenericNodeRealizer.j8Class == null) {
            cls10 = GenericNodeRealizer.j8Class = GenericNodeRealizer.classForName("a.j.j8");
        } else {
            cls10 = GenericNodeRealizer.j8Class;
        }
        if (cls == cls10) {
            return nodeRealizerConfig.j8Impl;
        } else if (GenericNodeRealizer.iOClass == null) {
            cls11 = GenericNodeRealizer.iOClass = GenericNodeRealizer.classForName("a.j.iO");
        } else {
            cls11 = GenericNodeRealizer.iOClass;
        }
        if (cls == cls11) {
            return nodeRealizerConfig.iOImpl;
        } else if (GenericNodeRealizer.gMClass == null) {
            cls12 = GenericNodeRealizer.gMClass = GenericNodeRealizer.classForName("a.j.gM");
        } else {
            cls12 = GenericNodeRealizer.gMClass;
        }
        if (cls == cls12) {
            return nodeRealizerConfig.gMImpl;
        } else if (GenericNodeRealizer.zClass == null) {
            cls13 = GenericNodeRealizer.zClass = GenericNodeRealizer.classForName("a.j.b.z");
        } else {
            cls13 = GenericNodeRealizer.zClass;
        }
        if (cls == cls13) {
            return nodeRealizerConfig.zImpl;
        } else if (GenericNodeRealizer.clClass == null) {
            cls14 = GenericNodeRealizer.clClass = GenericNodeRealizer.classForName("a.j.cl");
        } else {
            cls14 = GenericNodeRealizer.clClass;
        }
        if (cls == cls14) {
            return nodeRealizerConfig.clImpl;
        } else if (GenericNodeRealizer.iJClass == null) {
            cls15 = GenericNodeRealizer.iJClass = GenericNodeRealizer.classForName("a.j.iJ");
        } else {
            cls15 = GenericNodeRealizer.iJClass;
        }
        if (cls == cls15) {
            return nodeRealizerConfig.iJImpl;
        } else if (GenericNodeRealizer.iyClass == null) {
            cls16 = GenericNodeRealizer.iyClass = GenericNodeRealizer.classForName("a.j.iy");
        } else {
            cls16 = GenericNodeRealizer.iyClass;
        }
        if (cls == cls16) {
            return nodeRealizerConfig.iyImpl;
        } else if (GenericNodeRealizer.cVClass == null) {
            cls17 = GenericNodeRealizer.cVClass = GenericNodeRealizer.classForName("a.j.cV");
        } else {
            cls17 = GenericNodeRealizer.cVClass;
        }
        if (cls == cls17) {
            return nodeRealizerConfig.cVImpl;
        } else if (GenericNodeRealizer.iKClass == null) {
            cls18 = GenericNodeRealizer.iKClass = GenericNodeRealizer.classForName("a.j.iK");
        } else {
            cls18 = GenericNodeRealizer.iKClass;
        }
        if (cls == cls18) {
            return nodeRealizerConfig.iKImpl;
        }
        return null;
    }

    NodeRealizerConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Never returns null: an unknown name throws IllegalArgumentException with the name in quotes,
     * so setConfig fails before it touches the realizer.
     */
    NodeRealizerConfig getConfig(String name) {
        long l = key ^ 0x2fa18c4c7727L;
        NodeRealizerConfig nodeRealizerConfig = (NodeRealizerConfig) this.configMap.get(name);
        if (nodeRealizerConfig == null) {
            throw new IllegalArgumentException(new StringBuffer()
                    .append("Given configuration for GenericNodeRealizer does not exist: \"")
                    .append(name)
                    .append("\"")
                    .toString());
        }
        return nodeRealizerConfig;
    }

    /**
     * Refreshes only when the stored object differs by identity from the realizer's current one,
     * so repeating the call with the same name does nothing.
     */
    public void setConfig(GenericNodeRealizer genericNodeRealizer, String name) {
        NodeRealizerConfig nodeRealizerConfig = getConfig(name);
        if (genericNodeRealizer.config != nodeRealizerConfig) {
            genericNodeRealizer.config = nodeRealizerConfig;
            refresh(genericNodeRealizer);
        }
    }

    /**
     * The returned set cannot be modified through itself; register and remove change what it
     * shows.
     */
    public Set getConfigNames() {
        return this.configNames;
    }

    /**
     * Realizers already holding this configuration keep it; only lookups by name stop finding it.
     */
    public void remove(String name) {
        this.configMap.remove(name);
    }

    /**
     * Private, so outside this class instances come only through the one-argument constructor
     * below.
     */
    private RealizerRegistry() {
        long l = key ^ 0x2c8c90fcc830L;
        this.defaultConfig = new NodeRealizerConfig("DEFAULT");
        this.configMap = new HashMap();
        this.configNames = Collections.unmodifiableSet(this.configMap.keySet());
    }

    /**
     * Order: the configuration's iJ implementation, when set, gets configure with the realizer,
     * then updateFromConfig runs, then invalidate, which runs even when no iJ implementation is
     * set.
     */
    static void refresh(GenericNodeRealizer genericNodeRealizer) {
        iJ configurator = genericNodeRealizer.config.iJImpl;
        if (configurator != null) {
            configurator.configure(genericNodeRealizer);
        }
        genericNodeRealizer.updateFromConfig();
        genericNodeRealizer.invalidate();
    }

    /**
     * Unlike setConfig, this always refreshes, and the new configuration is not added to
     * configMap, so getConfigNames and getConfig never see it.
     */
    static void applyNewConfig(GenericNodeRealizer genericNodeRealizer, String name, Map map) {
        genericNodeRealizer.config = createConfig(name, map);
        refresh(genericNodeRealizer);
    }

    // Builds a configuration from a map keyed by the implemented interface class.
    private static NodeRealizerConfig createConfig(String name, Map map) {
        Class cls;
        Class cls2;
        Class cls3;
        Class cls4;
        Class cls5;
        Class cls6;
        Class cls7;
        Class cls8;
        Class cls9;
        Class cls10;
        Class cls11;
        Class cls12;
        Class cls13;
        Class cls14;
        Class cls15;
        Class cls16;
        long l = key ^ 0x50930c11c86aL;
        // Each field below gets map.get of its Class: a missing key leaves the field null, keys of
        // other classes are ignored, and a value of the wrong type throws ClassCastException at
        // its cast.
        NodeRealizerConfig nodeRealizerConfig = new NodeRealizerConfig(name);
        // Class does not override equals, so keys match by identity and a Class object from
        // another class loader finds nothing.
        if (GenericNodeRealizer.bVClass == null) {
            cls = GenericNodeRealizer.bVClass = GenericNodeRealizer.classForName("a.j.bV");
        } else {
            cls = GenericNodeRealizer.bVClass;
        }
        nodeRealizerConfig.bVImpl = (bV) map.get(cls);
        if (GenericNodeRealizer.azClass == null) {
            cls2 = GenericNodeRealizer.azClass = GenericNodeRealizer.classForName("a.j.az");
        } else {
            cls2 = GenericNodeRealizer.azClass;
        }
        nodeRealizerConfig.azImpl = (az) map.get(cls2);
        if (GenericNodeRealizer.ekClass == null) {
            cls3 = GenericNodeRealizer.ekClass = GenericNodeRealizer.classForName("a.j.ek");
        } else {
            cls3 = GenericNodeRealizer.ekClass;
        }
        nodeRealizerConfig.ekImpl = (ek) map.get(cls3);
        if (GenericNodeRealizer.h2Class == null) {
            cls4 = GenericNodeRealizer.h2Class = GenericNodeRealizer.classForName("a.j.h2");
        } else {
            cls4 = GenericNodeRealizer.h2Class;
        }
        nodeRealizerConfig.h2Impl = (h2) map.get(cls4);
        if (GenericNodeRealizer.g0Class == null) {
            cls5 = GenericNodeRealizer.g0Class = GenericNodeRealizer.classForName("a.j.g0");
        } else {
            cls5 = GenericNodeRealizer.g0Class;
        }
        nodeRealizerConfig.g0Impl = (g0) map.get(cls5);
        if (GenericNodeRealizer.j_Class == null) {
            cls6 = GenericNodeRealizer.j_Class = GenericNodeRealizer.classForName("a.j.j_");
        } else {
            cls6 = GenericNodeRealizer.j_Class;
        }
        nodeRealizerConfig.j_Impl = (j_) map.get(cls6);
        if (GenericNodeRealizer.hKClass == null) {
            cls7 = GenericNodeRealizer.hKClass = GenericNodeRealizer.classForName("a.j.hK");
        } else {
            cls7 = GenericNodeRealizer.hKClass;
        }
        nodeRealizerConfig.hKImpl = (hK) map.get(cls7);
        if (GenericNodeRealizer.aXClass == null) {
            cls8 = GenericNodeRealizer.aXClass = GenericNodeRealizer.classForName("a.j.aX");
        } else {
            cls8 = GenericNodeRealizer.aXClass;
        }
        nodeRealizerConfig.aXImpl = (aX) map.get(cls8);
        if (GenericNodeRealizer.j8Class == null) {
            cls9 = GenericNodeRealizer.j8Class = GenericNodeRealizer.classForName("a.j.j8");
        } else {
            cls9 = GenericNodeRealizer.j8Class;
        }
        nodeRealizerConfig.j8Impl = (j8) map.get(cls9);
        if (GenericNodeRealizer.iOClass == null) {
            cls10 = GenericNodeRealizer.iOClass = GenericNodeRealizer.classForName("a.j.iO");
        } else {
            cls10 = GenericNodeRealizer.iOClass;
        }
        nodeRealizerConfig.iOImpl = (iO) map.get(cls10);
        if (GenericNodeRealizer.gMClass == null) {
            cls11 = GenericNodeRealizer.gMClass = GenericNodeRealizer.classForName("a.j.gM");
        } else {
            cls11 = GenericNodeRealizer.gMClass;
        }
        nodeRealizerConfig.gMImpl = (gM) map.get(cls11);
        if (GenericNodeRealizer.zClass == null) {
            cls12 = GenericNodeRealizer.zClass = GenericNodeRealizer.classForName("a.j.b.z");
        } else {
            cls12 = GenericNodeRealizer.zClass;
        }
        // This type lives in the a.j.b package, so it is named in full.
        nodeRealizerConfig.zImpl = (a.j.b.z) map.get(cls12);
        if (GenericNodeRealizer.clClass == null) {
            cls13 = GenericNodeRealizer.clClass = GenericNodeRealizer.classForName("a.j.cl");
        } else {
            cls13 = GenericNodeRealizer.clClass;
        }
        nodeRealizerConfig.clImpl = (cl) map.get(cls13);
        if (GenericNodeRealizer.iJClass == null) {
            cls14 = GenericNodeRealizer.iJClass = GenericNodeRealizer.classForName("a.j.iJ");
        } else {
            cls14 = GenericNodeRealizer.iJClass;
        }
        nodeRealizerConfig.iJImpl = (iJ) map.get(cls14);
        if (GenericNodeRealizer.iyClass == null) {
            cls15 = GenericNodeRealizer.iyClass = GenericNodeRealizer.classForName("a.j.iy");
        } else {
            cls15 = GenericNodeRealizer.iyClass;
        }
        nodeRealizerConfig.iyImpl = (iy) map.get(cls15);
        if (GenericNodeRealizer.cVClass == null) {
            cls16 = GenericNodeRealizer.cVClass = GenericNodeRealizer.classForName("a.j.cV");
        } else {
            cls16 = GenericNodeRealizer.cVClass;
        }
        nodeRealizerConfig.cVImpl = (cV) map.get(cls16);
        // Same fetch-and-cache step as above, written as one conditional expression.
        nodeRealizerConfig.iKImpl = (iK) map.get(GenericNodeRealizer.iKClass == null
                ? (GenericNodeRealizer.iKClass = GenericNodeRealizer.classForName("a.j.iK"))
                : GenericNodeRealizer.iKClass);
        return nodeRealizerConfig;
    }

    RealizerRegistry(EmptyHolder realizerRegistryFactory) {
        this();
    }
}
