/*
 * Reads and writes depot rows through JDBC, in the same way as TrenDAOImpl: every SQL text comes
 * from ConfigConexion by key, each method opens and closes its own connection through
 * try-with-resources, and any SQLException is wrapped in a RedMetroException that names the
 * operation. update and delete report whether a row matched the code.
 */
package es.pelvarex.red.metro.anp.dao.impl;

import es.pelvarex.red.metro.anp.conexion.ConexionDB;
import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.dao.CocheraDAO;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Cochera;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implementación de {@link CocheraDAO} mediante JDBC.
 */
public class CocheraDAOImpl implements CocheraDAO {

    @Override
    public Cochera findById(int codCochera) throws RedMetroException {
        String sql = ConfigConexion.get("sql.cochera.porId");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, codCochera);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return new Cochera(rs.getInt("cod_cochera"), rs.getString("nombre"),
                            rs.getString("direccion"), rs.getInt("deposito"));
                }
                return null;
            }
        } catch (SQLException e) {
            throw new RedMetroException("Error al consultar la cochera " + codCochera, e);
        }
    }

    @Override
    public void insert(Cochera cochera) throws RedMetroException {
        // Placeholders in this order: code, name, address, deposito.
        String sql = ConfigConexion.get("sql.cochera.insert");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, cochera.getCodCochera());
            ps.setString(2, cochera.getNombre());
            ps.setString(3, cochera.getDireccion());
            ps.setInt(4, cochera.getDeposito());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RedMetroException("Error al insertar la cochera " + cochera.getCodCochera(), e);
        }
    }

    @Override
    public boolean update(Cochera cochera) throws RedMetroException {
        // Placeholders in this order: name, address, deposito, and the code of the row.
        String sql = ConfigConexion.get("sql.cochera.update");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, cochera.getNombre());
            ps.setString(2, cochera.getDireccion());
            ps.setInt(3, cochera.getDeposito());
            ps.setInt(4, cochera.getCodCochera());
            return ps.executeUpdate() > 0;
        } catch (SQLException e) {
            throw new RedMetroException("Error al modificar la cochera " + cochera.getCodCochera(), e);
        }
    }

    @Override
    public boolean delete(int codCochera) throws RedMetroException {
        String sql = ConfigConexion.get("sql.cochera.delete");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, codCochera);
            return ps.executeUpdate() > 0;
        } catch (SQLException e) {
            throw new RedMetroException("Error al borrar la cochera " + codCochera, e);
        }
    }
}
