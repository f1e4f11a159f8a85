// Stand-in for FML's mod loading: finds each META-INF/neoforge.mods.toml on the class path, the @Mod
// class of its modId in the same code source and the @EventBusSubscriber classes there, builds the
// mod bus, constructs the mod and posts the loading events in order.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
	private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
	private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
	private static List<String> loadedMods;

	/** Loads every mod once for this process (its registries and buses are for the whole run). */
	public static synchronized List<String> load() {
		if (loadedMods != null)
			return loadedMods;
		ClassLoader loader = ModLoader.class.getClassLoader();
		List<String> modIds = new ArrayList<>();
		List<IEventBus> modBuses = new ArrayList<>();
		try {
			for (URL toml : Collections.list(loader.getResources(MODS_TOML))) {
				// Only the first modId after [[mods]] is read, so a second mod in the same file is
				// ignored, whereas FML parses the whole TOML.
				String modId = modId(toml);
				IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
				Class<?> modClass = null;
				for (Class<?> type : classesBeside(toml, loader)) {
					Mod mod = type.getAnnotation(Mod.class);
					if (mod != null && mod.value().equals(modId))
						modClass = type;
					EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
					// Only classes marked for the client are registered, as if the game always ran
					// as a client.
					if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId)) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
						(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
				}
				if (modClass == null)
					throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside " + toml);
				// Only a public constructor taking just the mod bus works here, whereas FML also
				// accepts ones taking the mod container or the dist.
				modClass.getConstructor(IEventBus.class).newInstance(modBus);
				modIds.add(modId);
				modBuses.add(modBus);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Failed to construct a mod", e);
		}
		List<String> namespaces = new ArrayList<>(modIds);
		namespaces.add("minecraft");
		Language.load(loader, namespaces);
		// RegisterEvent is posted for the menu registry alone, whereas FML posts it once per
		// registry.
		modBuses.forEach(bus -> bus.post(new RegisterEvent(Registries.MENU)));
		modBuses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
		modBuses.forEach(bus -> bus.post(new RegisterPayloadHandlersEvent()));
		modBuses.forEach(bus -> bus.post(new RegisterMenuScreensEvent()));
		modBuses.forEach(bus -> bus.post(new RegisterKeyMappingsEvent()));
		loadedMods = modIds;
		return modIds;
	}

	private static String modId(URL toml) throws IOException {
		try (InputStream in = toml.openStream()) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			int mods = text.indexOf("[[mods]]");
			Matcher matcher = MOD_ID.matcher(text);
			if (mods < 0 || !matcher.find(mods))
				throw new IllegalStateException("No modId under [[mods]] in " + toml);
			return matcher.group(1);
		}
	}

	/** The classes of the code source (a folder or a jar) that holds the given mods.toml. */
	private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) throws IOException {
		List<String> names = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) {
			try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
				for (JarEntry entry : Collections.list(jar.entries()))
					names.add(entry.getName());
			}
		} else {
			Path root;
			try {
				root = Path.of(toml.toURI()).getParent().getParent();
			} catch (URISyntaxException e) {
				throw new IOException(e);
			}
			try (Stream<Path> files = Files.walk(root)) {
				files.forEach(file -> names.add(root.relativize(file).toString().replace('\\', '/')));
			}
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			if (!name.endsWith(".class") || name.endsWith("module-info.class"))
				continue;
			try {
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
			} catch (ClassNotFoundException | LinkageError e) {
				// Not loadable on this side of the game: skipped, as FML's scan would.
			}
		}
		return classes;
	}
}
