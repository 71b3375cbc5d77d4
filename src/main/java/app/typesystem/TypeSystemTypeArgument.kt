package app.typesystem

/** Interfaz de marca del sistema de tipos; las implementaciones definen su contenido. */
interface TypeSystemTypeArgument
